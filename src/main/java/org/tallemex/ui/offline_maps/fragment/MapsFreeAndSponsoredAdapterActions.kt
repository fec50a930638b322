/*
 * Callbacks through which the free-and-sponsored maps list hands its button clicks and its
 * per-area requests, each carrying a MergedAreaInfo, to the host screen.
 */
package org.tallemex.ui.offline_maps.fragment

import org.tallemex.model.MergedAreaInfo

interface MapsFreeAndSponsoredAdapterActions {
    fun selectAreaButtonClicked()
    fun goToSponsoredAreasButtonClicked()
    fun download(item: MergedAreaInfo)
    fun update(item: MergedAreaInfo)
    fun cancelDownload(item: MergedAreaInfo)
    fun rename(item: MergedAreaInfo)
    fun delete(item: MergedAreaInfo)
    fun onlyDebugLongClickOnItem(item: MergedAreaInfo)
    fun subscribeBannerClicked()
}
