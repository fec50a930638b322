/*
 * Stateless singleton subtype of RoutingError; every reference points to the same instance.
 */
package org.tallemex.components.routing

object NetworkError : RoutingError()
