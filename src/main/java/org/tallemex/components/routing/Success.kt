/*
 * A stateless SaveRouteResult; as an object, one instance is shared by every such result.
 */
package org.tallemex.components.routing

object Success : SaveRouteResult()
