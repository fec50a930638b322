/*
 * Stateless singleton that pairs a nullable full-detail track with a nullable sent flag, passing
 * nulls through unchanged.
 */
package org.tallemex.ui.track

import org.tallemex.model.TrackWithFullDetails

internal object TrackActivityOnCreateClosure4:
    (TrackWithFullDetails?, Boolean?) -> Pair<TrackWithFullDetails?, Boolean?> {
    override fun invoke(
        trackWithFullDetails: TrackWithFullDetails?,
        sent: Boolean?
    ) = Pair(trackWithFullDetails, sent)
}
