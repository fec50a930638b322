/*
 * Flags the map as both panned and rotated by the user, with no visibility refresh.
 */
package org.tallemex.ui.main.tracking

internal class NavigationMapFragmentInitMapBoxViewClosure1x6(
    private val fragment: NavigationMapFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.navigationModel.didPanMap = true
        fragment.navigationModel.didRotateMap = true
    }
}
