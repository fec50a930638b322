/*
 * Holds one group's summed duration and length, both zero by default.
 */
package org.tallemex.model

class RoutePartInfoSummaryDisplayState(
    val duration: Int = 0,
    val length: Int = 0
)
