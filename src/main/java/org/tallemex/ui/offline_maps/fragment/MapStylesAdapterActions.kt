/*
 * Callbacks the map styles adapter invokes on style card and banner clicks.
 */
package org.tallemex.ui.offline_maps.fragment

interface MapStylesAdapterActions {

    fun select(mapStyleUiWrapper: MapStyleUiWrapper)

    fun subscribeBannerClicked()
}
