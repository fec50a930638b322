/*
 * Holds one chart sample: an integer index and a speed.
 */
package org.tallemex.view.charts

data class SpeedEntry(
    public val xIndex: Int,
    public val ySpeed: Int,
)
