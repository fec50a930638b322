/*
 * Starts one coroutine on the IO dispatcher for each icon URL, which uses Coil to load the image
 * at a square size from the layer's overviewDimension and hands it to a target built from the
 * layer and URL. The caller gets back a Deferred that it can await for the ImageResult.
 */
package org.tallemex.mapbox.layer

import android.content.Context

import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class PingLayerDownloadAndAddIconsToMapStyleClosure2x4(private val scope: CoroutineScope,
                                                               private val ctx: Context,
                                                               private val layer: PingLayer) : (String) -> Deferred<ImageResult> {

    override fun invoke(url: String) = scope.async(Dispatchers.IO) { loadIcon(ctx, url, layer) }
}

private suspend fun loadIcon(ctx: Context, url: String, layer: PingLayer): ImageResult {
    val icon = ImageRequest.Builder(ctx)
            .data(url)
            .size(layer.overviewDimension, layer.overviewDimension)
            .target(PingLayerDownloadAndAddIconsToMapStyleInvokeSuspendInlinedTargetDefaultClosure2x4x1x1(layer, url))
            .build()
    // execute suspends until the request finishes, and the target receives the image before the
    // result is returned.
    return Coil.imageLoader(ctx).execute(icon)
}
