package org.tallemex.model

data class FullOngoingTrackData(val data: OngoingTrackingData,
                                val points: List<OngoingTrackingPoint>,
                                val segments: List<OngoingTrackingSegment>,
                                val events: List<OngoingTrackingEvent>)
