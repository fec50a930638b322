/*
 * Starts the fragment's coroutines once its view exists: two collectors held in separate block
 * classes, and a third that turns view-model download events into an action or a dialog. Each
 * launch is a child of the given scope, so all three are cancelled together with that scope.
 * Dialogs are only built here and are handed to the fragment's showOnMain to be displayed.
 */
package org.tallemex.ui.offline_maps.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.tallemex.ui.dialog.NoInternetConnectionDialog
import org.tallemex.ui.dialog.NoWifiConnectionDialog
import org.tallemex.ui.dialog.NotEnoughSpaceDialog
import org.tallemex.ui.dialog.ShowDialogInterface
import org.tallemex.ui.offline_maps.activity.AreaSelectorViewModel.DownloadEvents

internal class AreaSelectorFragmentOnViewCreatedClosure2x1(private val fragment: AreaSelectorFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        // These two launches run concurrently with each other and with the event collector below,
        // and none of them waits for another.
        scope.launch(block = AreaSelectorFragmentOnViewCreatedClosure2x1x1(fragment))
        scope.launch(block = AreaSelectorFragmentOnViewCreatedClosure2x1x2(fragment))

        // Reacts to each download event with the download itself or the matching dialog
        scope.launch {
            // collectLatest cancels the handling of an event that is still suspended when a newer
            // event arrives.
            fragment.viewModel.downloadEvents.collectLatest { event ->
                val mapSize: Long = fragment.viewModel.mapSize.value
                when (event) {
                    DownloadEvents.START_DOWNLOAD -> {
                        fragment.viewModel.startAreaDownload(false, fragment.analytics)
                        // The download is requested before the host activity is finished, so the
                        // view-model call runs while the fragment is still attached.
                        fragment.requireActivity().finish()
                    }
                    DownloadEvents.NOT_ENOUGH_SPACE -> {
                        val sdi: ShowDialogInterface = NotEnoughSpaceDialog(
                            fragment.requireContext(),
                            mapSize,
                            fragment.downloadConditions.getFreeSpaceSize(),
                            fragment.formatter,
                            fragment.analytics
                        )
                        fragment.showOnMain(sdi)
                    }
                    DownloadEvents.NO_INTERNET_ACCESS -> {
                        val sdi: ShowDialogInterface = NoInternetConnectionDialog(
                            fragment.requireContext(),
                            fragment.analytics,
                            fragment.viewModel.downloadOnWifiOnly(),
                            AreaSelectorFragmentOnViewCreatedClosure2x1x3x1x1(fragment)
                        )
                        fragment.showOnMain(sdi)
                    }
                    DownloadEvents.NO_VALID_INTERNET_ACCESS -> {
                        val sdi: ShowDialogInterface = NoWifiConnectionDialog(
                            fragment.requireContext(),
                            fragment.analytics,
                            fragment.downloadConditions.getFormattedSize(mapSize),
                            AreaSelectorFragmentOnViewCreatedClosure2x1x3x1x2(fragment)
                        )
                        fragment.showOnMain(sdi)
                    }
                    else -> {}
                }
            }
        }
    }
}
