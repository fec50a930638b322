/*
 * Base of a closed set of outcomes returned by saveRoute.
 */
package org.tallemex.components.routing

sealed class SaveRouteResult
