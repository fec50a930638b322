package org.tallemex.ui.offline_maps.activity

internal class AreaSelectorFragmentOnViewCreatedClosure2x1x3x1x1(private val fragment: AreaSelectorFragment) : () -> Unit {
    // Without internet the download is queued and starts once a connection is there
    override operator fun invoke() {
        fragment.viewModel.startAreaDownload(false, fragment.analytics)
        fragment.requireActivity().finish()
    }
}
