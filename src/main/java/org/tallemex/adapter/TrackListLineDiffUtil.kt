/*
 * Tells ListAdapter how to match and compare TrackListLine entries between an old list and a new
 * one. Track rows match by track id and date rows by their date string, and a track row never
 * matches a date row.
 */
package org.tallemex.adapter

import androidx.recyclerview.widget.DiffUtil
import org.tallemex.ui.track.alltracks.DateLine
import org.tallemex.ui.track.alltracks.TrackLine
import org.tallemex.ui.track.alltracks.TrackListLine

class TrackListLineDiffUtil : DiffUtil.ItemCallback<TrackListLine>() {
    override fun areItemsTheSame(oldItem: TrackListLine, newItem: TrackListLine) = when {
        oldItem is TrackLine && newItem is TrackLine -> oldItem.trackWithTags.track.id == newItem.trackWithTags.track.id
        oldItem is DateLine && newItem is DateLine -> oldItem.dateString == newItem.dateString
        else -> false
    }

    /**
     * Track rows rely on TrackLine's equals. Date rows compare only dateString, so a matched
     * header is never rebound.
     */
    override fun areContentsTheSame(oldItem: TrackListLine, newItem: TrackListLine) = when {
        oldItem is TrackLine && newItem is TrackLine -> oldItem == newItem
        oldItem is DateLine && newItem is DateLine -> oldItem.dateString == newItem.dateString
        else -> false
    }
}
