/*
 * Fetches a layer's detail from its summary's detail URL through the web service and publishes it
 * as auto-refreshing LiveData, taking the refresh interval from the returned detail's ttl.
 */
package org.tallemex.repository.layers

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.tallemex.api.NullOnErrorCallback
import org.tallemex.api.WebService
import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.layers.LayerDetail
import org.tallemex.model.LayerSummary
import org.tallemex.util.lifecycle.AutoRefreshLiveData

internal class LayerDetailLiveData(
        private val summary: LayerSummary,
        private val webService: WebService
) : AutoRefreshLiveData<LayerDetail>() {

    override fun performUpdate() {
        // Without a parseable detail URL no request is sent and the current value stays.
        summary.detailUrl?.let {
            it.toHttpUrlOrNull()?.let {
                webService.getLayerDetails(it).enqueue(NullOnErrorCallback { layer: ApiResponse<LayerDetail>? ->
                    layer?.data.let {
                        // A null response posts null and leaves the ttl unchanged.
                        postValue(it)
                        if (it != null) {
                            setTtl(it.ttl)
                        }
                    }
                })
            }
        }
    }
}
