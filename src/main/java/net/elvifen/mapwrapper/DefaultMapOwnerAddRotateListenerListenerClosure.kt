package net.elvifen.mapwrapper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.mapboxsdk.maps.MapboxMap

import kotlinx.coroutines.launch

/**
 * An [MapboxMap.OnRotateListener] that only tracks begin-of-rotate events and launches a new
 * coroutine to execute [onRotate].
 */
internal class DefaultMapOwnerAddRotateListenerListenerClosure(
    private val lifecycleOwner: LifecycleOwner,
    private val onRotate: () -> Unit,
) : MapboxMap.OnRotateListener {
    override fun onRotateBegin(detector: RotateGestureDetector) {
        lifecycleOwner.lifecycleScope.launch {
            onRotate()
        }
    }

    override fun onRotate(detector: RotateGestureDetector) {
        // NO-OP
    }

    override fun onRotateEnd(detector: RotateGestureDetector) {
        // NO-OP
    }
}
