/*
 * Records the received track's start time, or null when it is absent, as the mediator's first
 * track date, then recomputes tracks per week.
 */
package org.tallemex.components.statistics

import org.tallemex.model.TrackWithTags

class MockStatisticsComponentStatisticsMetricDataMediatorClosure8(private val mediator: MockStatisticsComponent.StatisticsMetricDataMediator) :
        (TrackWithTags?) -> Unit {
    override fun invoke(trackWithTags: TrackWithTags?) {
        mediator.firstTrackDate = trackWithTags?.track?.startTime
        mediator.recalculateTracksPerWeek()
    }
}
