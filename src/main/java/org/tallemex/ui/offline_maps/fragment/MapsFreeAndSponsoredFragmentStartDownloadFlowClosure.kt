/*
 * Checks whether an offline area download can start, in order: disk space, then a connection, then
 * allowed network settings. A failed check shows its own dialog. With too little space the code
 * only shows a dialog. Otherwise it always enqueues, except in the Wi-Fi case, where enqueueing
 * waits for that dialog's callback.
 */
package org.tallemex.ui.offline_maps.fragment

import kotlinx.coroutines.CoroutineScope
import org.tallemex.model.DownloadedArea
import org.tallemex.ui.dialog.NoInternetConnectionDialog
import org.tallemex.ui.dialog.NoWifiConnectionDialog
import org.tallemex.ui.dialog.NotEnoughSpaceDialog

internal class MapsFreeAndSponsoredFragmentStartDownloadFlowClosure(
    private val estimatedSize: Long?,
    private val region: DownloadedArea,
    private val fragment: MapsFreeAndSponsoredFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the caller's estimate and falls back to the region's stored size when the estimate
        // is null.
        val sizeOnDisk = estimatedSize ?: region.size

        if (fragment.mfsvm.downloadConditions.hasEnoughSpace(sizeOnDisk)) {
            when {
                // A connection is checked before network settings, so the Wi-Fi dialog appears
                // only when some connection exists.
                !fragment.mfsvm.downloadConditions.hasInternetAccess() -> {
                    fragment.showDialog(
                        NoInternetConnectionDialog(
                            fragment.requireContext(),
                            fragment.mfsvm.analyticsComponent,
                            fragment.mfsvm.downloadOnWifiOnly(),
                        ) {}
                    )
                    // Enqueues even after showing the dialog, passing false as the second
                    // argument.
                    fragment.mfsvm.createAreaAndEnqueue(region, false)
                }

                // Enqueueing happens only from the dialog callback, which passes its Boolean
                // choice on.
                !fragment.mfsvm.downloadConditions.hasValidInternetSettings() -> {
                    fragment.showDialog(
                        NoWifiConnectionDialog(
                            fragment.requireContext(),
                            fragment.mfsvm.analyticsComponent,
                            sizeOnDisk.let(fragment.mfsvm.downloadConditions::getFormattedSize)
                        ) { fragment.mfsvm.createAreaAndEnqueue(region, it) }
                    )
                }

                else -> fragment.mfsvm.createAreaAndEnqueue(region, false)
            }
        } else {
            // Gets the required size and the current free space; this path never calls
            // createAreaAndEnqueue.
            fragment.showDialog(
                NotEnoughSpaceDialog(
                    fragment.requireContext(),
                    sizeOnDisk,
                    fragment.mfsvm.downloadConditions.getFreeSpaceSize(),
                    fragment.mfsvm.formattingComponent,
                    fragment.mfsvm.analyticsComponent,
                )
            )
        }
    }
}
