/*
 * Connects a floating action button to a PingWrapper for one lifecycle owner. A click listener is
 * registered with the wrapper only between resume and pause, and it pulses the button. A LiveData
 * of display states then sets the button's visibility, icon, alpha, fade animation and click
 * action, sharing one animator across updates.
 */
package org.tallemex.components.ping

import android.animation.ObjectAnimator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.tallemex.R
import org.tallemex.ping.DefaultPingClickListener
import org.tallemex.util.getFadeInAndOutAnimation
import org.tallemex.util.getPulseAnimation

import timber.log.Timber

fun PingWrapper.installButton(
    button: FloatingActionButton,
    lifecycleOwner: LifecycleOwner,
    onResolve: () -> Unit
) {
    // Runs the default handling first, then starts the pulse on the main thread through the
    // owner's scope.
    val pingClickListener = object : DefaultPingClickListener() {
        override fun onClick(hardwareAddress: String) {
            super.onClick(hardwareAddress)

            Timber.d("Ping was clicked!")
            // Initiate the pulse animation
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                getPulseAnimation(button).start()
            }
        }
    }

    lifecycleOwner.lifecycle.addObserver(object: DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            addPingClickedListener(pingClickListener)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            removePingClickedListener(pingClickListener)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Removing this observer on destroy stops the owner's lifecycle from holding it, and
            // with it the button and listener.
            owner.lifecycle.removeObserver(this)
        }
    })

    val displayState: LiveData<PingDisplayState> = getDisplayState()
    // Kept across observer calls so each new state can cancel the fade started for Connecting.
    var animator: ObjectAnimator? = null
    displayState.observe(lifecycleOwner) { state ->
        Timber.d("Ping View state changed to $state")

        if (state == PingDisplayState.Off) {
            button.hide()
        } else {
            button.show()
        }

        // Clearing the click action and stopping any running fade first means only Error and
        // Disconnected leave the button clickable, and the Connecting fade stops when that state
        // ends.
        button.setOnClickListener(null)
        animator?.cancel()
        if (state == PingDisplayState.Error) {
            button.alpha = 1f
            button.setImageResource(R.drawable.ic_ping_logo_error)
            button.setOnClickListener { onResolve() }
        } else if (state == PingDisplayState.Connecting) {
            button.setImageResource(R.drawable.ic_ping_logo_inactive)
            animator = getFadeInAndOutAnimation(button)
            animator?.start()
        } else if (state == PingDisplayState.Connected) {
            button.alpha = 1f
            button.setImageResource(R.drawable.ic_ping_logo)
        } else if (state == PingDisplayState.Disconnected) {
            button.setImageResource(R.drawable.ic_ping_logo_inactive)
            button.alpha = 0.4f
            button.setOnClickListener { reconnect() }
        } else if (state == PingDisplayState.Off) {
            // Do nothing
        }
    }
}
