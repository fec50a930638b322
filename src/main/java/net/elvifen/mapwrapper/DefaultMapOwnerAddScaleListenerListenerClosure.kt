package net.elvifen.mapwrapper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.mapboxsdk.maps.MapboxMap

import kotlinx.coroutines.launch

/**
 * An [MapboxMap.OnScaleListener] that only tracks begin-of-scale events and launches a new
 * coroutine to execute [onScale].
 */
internal class DefaultMapOwnerAddScaleListenerListenerClosure(
    private val lifecycleOwner: LifecycleOwner,
    private val onScale: () -> Unit,
) : MapboxMap.OnScaleListener {
    override fun onScaleBegin(detector: StandardScaleGestureDetector) {
        lifecycleOwner.lifecycleScope.launch {
            onScale()
        }
    }

    override fun onScale(detector: StandardScaleGestureDetector) {
        // NO-OP
    }

    override fun onScaleEnd(detector: StandardScaleGestureDetector) {
        // NO-OP
    }
}
