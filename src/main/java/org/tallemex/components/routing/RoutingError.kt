/*
 * Base of a closed set of routing error kinds, exposed through lastError.
 */
package org.tallemex.components.routing

sealed class RoutingError
