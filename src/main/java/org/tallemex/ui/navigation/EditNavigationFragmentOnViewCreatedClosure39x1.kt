/*
 * Suspending block that hides the picker sheet first and then the info sheet. Before each hide,
 * any still-active job held in that sheet's AtomicReference is cancelled and awaited.
 */
package org.tallemex.ui.navigation

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import org.tallemex.hide

internal class EditNavigationFragmentOnViewCreatedClosure39x1(
    private val openPickerSheetJob: AtomicReference<Job?>,
    private val fragment: EditNavigationFragment,
    private val openInfoSheetJob: AtomicReference<Job?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait for a pending open of each sheet to stop before hiding it
        openPickerSheetJob.get()?.let {
            // cancelAndJoin suspends until the job has finished, so a pending open cannot run
            // after the hide. An empty reference or a finished job goes straight to hiding.
            if (it.isActive) it.cancelAndJoin()
        }
        fragment.pickerSheetBehaviour.hide()

        openInfoSheetJob.get()?.let {
            if (it.isActive) it.cancelAndJoin()
        }
        fragment.infoSheetBehaviour.hide()
    }
}
