/*
 * Coil image target that, once a drawable loads, adds it to the layer's current map style under
 * its URL as the image id.
 */
package org.tallemex.mapbox.layer

import android.graphics.drawable.Drawable

import coil.target.Target

class PingLayerDownloadAndAddIconsToMapStyleInvokeSuspendInlinedTargetDefaultClosure2x4x1x1(private val layer: PingLayer, private val url: String): Target {
    override fun onStart(placeholder: Drawable?) {}

    override fun onError(error: Drawable?) {}

    override fun onSuccess(result: Drawable) {
        // If no style is set, the loaded drawable is dropped.
        layer.currentStyle?.addImageAsync(url, result)
    }
}
