/*
 * Bundles a track with its segments, points and tags in one value.
 */
package org.tallemex.model

data class TrackWithFullDetails(
    val track: Track,
    val segments: List<TrackSegment>,
    val points: List<TrackPoint>,
    val tags: List<TrackTag>
)
