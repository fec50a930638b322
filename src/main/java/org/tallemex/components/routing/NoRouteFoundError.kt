/*
 * Stateless RoutingError singleton, so callers can match it by identity or type.
 */
package org.tallemex.components.routing

object NoRouteFoundError : RoutingError()
