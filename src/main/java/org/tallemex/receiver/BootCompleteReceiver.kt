/*
 * Reacts to the device boot broadcast by restarting tracking through RestoreTrackingService when
 * location access allows, then asks PushLastTrackToWidgetWorker to refresh widgets with the last
 * track.
 */
package org.tallemex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.content.ContextCompat

import org.tallemex.hasBackgroundLocationPermission
import org.tallemex.service.RestoreTrackingService
import org.tallemex.worker.PushLastTrackToWidgetWorker

import timber.log.Timber

class BootCompleteReceiver : BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_BOOT_COMPLETED || context == null)
            return

        Timber.d("Boot completed. Running restorations.")

        // Below Android R, restoration always runs; from R on, it also needs background location
        // permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || context.hasBackgroundLocationPermission()) {
            Timber.d("Restoring track...")
            try {
                // A failed start is caught so that the widget refresh below still runs.
                ContextCompat.startForegroundService(context, Intent(context, RestoreTrackingService::class.java))
            } catch (e: Exception) {
                Timber.e(e, "Could not start RestoreTrackingService after boot")
            }
        } else {
            Timber.i("Skipping track restoration: Android >= R or no background location")
        }

        Timber.d("Fetching the last track to update widgets.")
        // This runs whether or not tracking was restored.
        PushLastTrackToWidgetWorker.start(context)
    }
}
