/*
 * Wraps a callback so that invoking this object simply runs it.
 */
package org.tallemex.ui.offline_maps.fragment

internal class MapsFreeAndSponsoredViewModelCreateDownloadableAreaClosure(
    private val done: () -> Unit
) : () -> Unit {

    override fun invoke() {
        done()
    }
}
