/*
 * Pairs an optional minimum and maximum duration; either may be null.
 */
package org.tallemex.ui.tour

data class TimeFilter(val minDuration: Int?, val maxDuration: Int?)
