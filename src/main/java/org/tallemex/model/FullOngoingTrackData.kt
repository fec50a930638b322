/*
 * Bundles an OngoingTrackingData record with mutable lists of its points, segments and events.
 */
package org.tallemex.model

data class FullOngoingTrackData(val data: OngoingTrackingData,
                                val points: MutableList<OngoingTrackingPoint>,
                                val segments: MutableList<OngoingTrackingSegment>,
                                val events: MutableList<OngoingTrackingEvent>)
