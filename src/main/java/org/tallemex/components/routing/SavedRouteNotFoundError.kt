/*
 * A stateless RoutingError kind; as an object, one shared instance stands for every occurrence.
 */
package org.tallemex.components.routing

object SavedRouteNotFoundError : RoutingError()
