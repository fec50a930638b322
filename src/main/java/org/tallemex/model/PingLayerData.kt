/*
 * Bundles a ping with optional category styling and a position on a route.
 */
package org.tallemex.model

data class PingLayerData(
    val pingPoint: PingPoint,
    val categoryIconUrl: String? = null,
    val categoryColor: String? = null,
    val positionOnRoute: Int? = null,
)
