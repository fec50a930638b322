/*
 * Warns that a download is waiting for a connection, with the message chosen by requiresWifi. Each
 * show() call logs an analytics event before showing the lazily built, non-cancelable dialog. The
 * callback runs whenever the dialog is dismissed.
 */
package org.tallemex.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents

class NoInternetConnectionDialog(
        private val context: Context,
        private val analytics: AnalyticsComponent,
        private val requiresWifi: Boolean,
        private val callback: () -> Unit
) : ShowDialogInterface {

    private val dialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(
                context,
                R.style.MaterialAlertDialogRounded
        )
                .setTitle(R.string.map_download_dialog_warning_title)
                .setMessage(
                        if (requiresWifi) {
                            // Used when requiresWifi is true, and the generic internet message is
                            // used otherwise.
                            R.string.map_download_dialog_awaiting_wifi_message
                        } else {
                            R.string.map_download_dialog_awaiting_internet_message
                        }
                )
                .setPositiveButton(R.string.all_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .setOnDismissListener {
                    // Runs on every dismissal, including after OK, so the caller learns that the
                    // dialog closed whichever way it ended.
                    callback()
                }
                .setCancelable(false)
                .create()
    }

    override fun show() {
        analytics.trackEvent(AnalyticsEvents.OfflineMaps.warnInternet())
        dialog.show()
    }
}
