/*
 * Tells the user there is no Wi-Fi, with the area size in the message, and asks whether to
 * download now or to wait. Both buttons go through startDownload, which logs the choice and passes
 * it to downloadCallback before the dialog is dismissed. The dialog is non-cancelable, so one of
 * the two must be chosen.
 */
package org.tallemex.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents

class NoWifiConnectionDialog(
        private val context: Context,
        private val analytics: AnalyticsComponent,
        areaSize: String,
        private val downloadCallback: (downloadNow: Boolean) -> Unit
) : ShowDialogInterface {

    private val dialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(
                context,
                R.style.MaterialAlertDialogRounded
        )
                .setTitle(R.string.map_download_dialog_no_wifi_title)
                .setMessage(context.getString(R.string.map_download_dialog_no_wifi, areaSize))
                .setNeutralButton(R.string.map_download_dialog_button_now) { dialog, _ ->
                    startDownload(true)
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.all_ok) { dialog, _ ->
                    startDownload(false)
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()
    }

    override fun show() {
        dialog.show()
    }

    /**
     * The neutral button passes true and OK passes false, so the analytics event and the callback
     * always receive the same value.
     */
    private fun startDownload(now: Boolean) {
        analytics.trackEvent(AnalyticsEvents.OfflineMaps.warnWifi(now))
        downloadCallback(now)
    }
}
