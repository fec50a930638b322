/*
 * A track-list line holding only a date string; equal strings make equal lines.
 */
package org.tallemex.ui.track.alltracks

data class DateLine(val dateString: String) : TrackListLine()
