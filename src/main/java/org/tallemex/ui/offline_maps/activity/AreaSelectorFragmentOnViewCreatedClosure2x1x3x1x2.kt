package org.tallemex.ui.offline_maps.activity

internal class AreaSelectorFragmentOnViewCreatedClosure2x1x3x1x2(private val fragment: AreaSelectorFragment) :
    (Boolean) -> Unit {
    // Without wifi the download waits for it, unless the user wants it now
    override operator fun invoke(downloadNow: Boolean) {
        fragment.viewModel.startAreaDownload(downloadNow, fragment.analytics)
        fragment.requireActivity().finish()
    }
}
