/*
 * Stateless RoutingError singleton, carrying no detail beyond which case it is.
 */
package org.tallemex.components.routing

object ProfilesDidNotLoad : RoutingError()
