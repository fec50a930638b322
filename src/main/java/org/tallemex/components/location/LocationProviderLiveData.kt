/*
 * Publishes whether the GPS provider is enabled. The value is read once at construction and, while
 * observed, again on each providers-changed broadcast. Going active refreshes the value and
 * registers a non-exported receiver, and going inactive unregisters it. The isReceivingUpdates
 * flag prevents registering twice and unregistering a receiver that was never registered.
 */
package org.tallemex.components.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

class LocationProviderLiveData(private val context: Context, private val locationManager: LocationManager) :
    MutableLiveData<Boolean>() {

    private var isReceivingUpdates: Boolean = false
    private val receiver: ProviderReceiver = ProviderReceiver()

    init {
        // Setting value here means the object must be built on the main thread.
        value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun onActive() {
        super.onActive()
        startProviderUpdates()
    }

    override fun onInactive() {
        super.onInactive()
        stopProviderUpdates()
    }

    private fun startProviderUpdates() {
        Timber.d("Starting provider updates")
        // Runs before the guard, so any change missed while inactive is picked up on each
        // activation.
        updateStatus()

        if (isReceivingUpdates) return

        isReceivingUpdates = true
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun stopProviderUpdates() {
        Timber.d("Stopping provider updates")
        if (isReceivingUpdates) {
            try {
                context.unregisterReceiver(receiver)
            } finally {
                // Cleared in finally, so a failed unregister still lets the next activation
                // register again.
                isReceivingUpdates = false
            }
        }
    }

    private fun updateStatus() {
        value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    inner class ProviderReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateStatus()
        }
    }
}
