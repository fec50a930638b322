/*
 * Marks the map as panned by the user, then refreshes the recenter button's visibility.
 */
package org.tallemex.ui.main.tracking

internal class NavigationMapFragmentInitMapBoxViewClosure1x3(
    private val fragment: NavigationMapFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.navigationModel.didPanMap = true
        fragment.updateShowRecenterFabVisibility()
    }
}
