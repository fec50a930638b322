package net.elvifen.mapwrapper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.mapboxsdk.maps.MapboxMap

import kotlinx.coroutines.launch

/**
 * An [MapboxMap.OnMoveListener] that only tracks begin-of-move events and launches a new coroutine
 * to execute [onMove].
 */
internal class DefaultMapOwnerAddMoveListenerListenerClosure(
    private val lifecycleOwner: LifecycleOwner,
    private val onMove: () -> Unit,
) : MapboxMap.OnMoveListener {
    override fun onMoveBegin(detector: MoveGestureDetector) {
        lifecycleOwner.lifecycleScope.launch {
            onMove()
        }
    }

    override fun onMove(detector: MoveGestureDetector) {
        // NO-OP
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        // NO-OP
    }
}
