/*
 * Tells the user that there is not enough storage, showing the required and available sizes as
 * formatted file sizes. The message is built together with the dialog on the first show(), from
 * the values passed to the constructor. An analytics event is tracked on every show() call.
 */
package org.tallemex.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.format.FormattingComponent

class NotEnoughSpaceDialog(
        private val context: Context,
        private val requiredSpace: Long,
        private val availableSpace: Long,
        private val formatter: FormattingComponent,
        private val analytics: AnalyticsComponent
) : ShowDialogInterface {

    private val dialog: AlertDialog by lazy {
        // The required size is the first format argument and the available size is the second.
        val message = context.getString(
                R.string.offline_maps_storage_warning_generic_description,
                formatter.formatAsFileSize(requiredSpace),
                formatter.formatAsFileSize(availableSpace)
        )
        MaterialAlertDialogBuilder(
                context,
                R.style.MaterialAlertDialogRounded
        )
                .setTitle(R.string.offline_maps_storage_warning_title)
                .setMessage(message)
                .setPositiveButton(R.string.all_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()
    }

    override fun show() {
        analytics.trackEvent(AnalyticsEvents.OfflineMaps.warnStorage())
        dialog.show()
    }
}
