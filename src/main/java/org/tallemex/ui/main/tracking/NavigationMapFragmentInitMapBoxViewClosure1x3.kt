package org.tallemex.ui.main.tracking

internal class NavigationMapFragmentInitMapBoxViewClosure1x3(
    private val fragment: NavigationMapFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.navigationModel.setDidPanMap(true)
        fragment.updateShowRecenterFabVisibility()
    }
}
