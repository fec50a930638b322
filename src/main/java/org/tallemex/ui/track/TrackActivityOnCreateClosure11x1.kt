package org.tallemex.ui.track

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collects the height profile, the speed chart, the exported GPX files and the tags while the activity is created.
 */
internal class TrackActivityOnCreateClosure11x1(
    private val activity: TrackActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = TrackActivityOnCreateClosure11x1x1(activity))
        scope.launch(block = TrackActivityOnCreateClosure11x1x2(activity))
        scope.launch(block = TrackActivityOnCreateClosure11x1x3(activity))
        scope.launch(block = TrackActivityOnCreateClosure11x1x4(activity))
    }
}
