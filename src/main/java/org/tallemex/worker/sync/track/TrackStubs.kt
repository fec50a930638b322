package org.tallemex.worker.sync.track

import org.tallemex.model.TrackWithFullDetails

data class TrackStubs(
    /** The new version code of the tracks */
    val version: String? = null,
    /** The new tracks data */
    val tracks: List<TrackWithFullDetails>,
)
