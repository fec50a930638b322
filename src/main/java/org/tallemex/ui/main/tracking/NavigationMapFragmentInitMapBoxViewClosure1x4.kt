/*
 * Marks the map as rotated and clears the explicit-north flag, then refreshes compass and recenter
 * button visibility.
 */
package org.tallemex.ui.main.tracking

internal class NavigationMapFragmentInitMapBoxViewClosure1x4(
    private val fragment: NavigationMapFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.navigationModel.didRotateMap = true
        fragment.navigationModel.didExplicitlyRotateToNorth = false
        fragment.updateCompassVisibility()
        fragment.updateShowRecenterFabVisibility()
    }
}
