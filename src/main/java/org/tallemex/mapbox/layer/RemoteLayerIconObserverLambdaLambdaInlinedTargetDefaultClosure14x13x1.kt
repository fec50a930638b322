/*
 * Coil image target that, on a successful load, registers the drawable as an image in the layer's
 * current style under the icon entry's key; start and error are ignored.
 */
package org.tallemex.mapbox.layer

import android.graphics.drawable.Drawable

import coil.target.Target

class RemoteLayerIconObserverLambdaLambdaInlinedTargetDefaultClosure14x13x1(private val layer: RemoteLayer,
                                                                            private val iconData: Map.Entry<String, Any>) : Target {

    override fun onError(error: Drawable?) {}

    override fun onSuccess(result: Drawable) {
        // When currentStyle is null, the safe call skips addImage and the loaded drawable is
        // dropped.
        layer.currentStyle?.addImage(iconData.key, result)
    }

    override fun onStart(placeholder: Drawable?) {}
}
