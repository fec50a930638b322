/*
 * Declares a stateless singleton subtype of SaveRouteResult, so every reference shares one
 * instance.
 */
package org.tallemex.components.routing

object CalculationOutOfDateError : SaveRouteResult()
