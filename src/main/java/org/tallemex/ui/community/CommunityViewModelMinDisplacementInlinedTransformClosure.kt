/*
 * Feeds every location the wrapped flow collects into a MinDisplacementCollector, so locations
 * reach the downstream collector only after moving far enough; the shared reference remembers the
 * last one sent.
 */
package org.tallemex.ui.community

import android.location.Location
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommunityViewModelMinDisplacementInlinedTransformClosure(
    private val flow: Flow<Location>,
    private val lastEmittedLocation: AtomicReference<Location?>,
    private val distanceInMeters: Int
) : suspend (FlowCollector<Location>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Location>) {
        flow.collect(MinDisplacementCollector(collector, lastEmittedLocation, distanceInMeters))
    }
}
