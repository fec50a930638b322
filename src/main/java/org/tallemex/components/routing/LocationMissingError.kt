/*
 * Stateless singleton subtype of SaveRouteResult, so one shared instance stands for this outcome.
 */
package org.tallemex.components.routing

object LocationMissingError : SaveRouteResult()
