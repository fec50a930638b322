/*
 * Declares a stateless singleton subtype of RoutingError, so every reference shares one instance.
 */
package org.tallemex.components.routing

object CurrentLocationMissingError : RoutingError()
