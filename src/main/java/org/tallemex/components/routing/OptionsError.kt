/*
 * Stateless SaveRouteResult singleton with no fields; matching by type or == works.
 */
package org.tallemex.components.routing

object OptionsError : SaveRouteResult()
