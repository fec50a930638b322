/*
 * Wraps a non-cancelable terms-of-service dialog that is built on first use. show, cancel and
 * isShowing all act on the same lazily created AlertDialog. Accept runs the caller's callback and
 * then dismisses; the read button opens the terms page through the launcher when one is given.
 */
package org.tallemex.ui.dialog

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.tallemex.R
import org.tallemex.ui.web.WebActivity

class TermsDialog(
    private val activity: Activity,
    private val readCallBack: ActivityResultLauncher<Intent>? = null,
    private val acceptCallback: () -> Unit
) {

    /**
     * The accept listener can refer to termsDialog itself because clicks only happen after the
     * lazy value exists.
     */
    private val termsDialog: AlertDialog by lazy {
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_terms, null)

        val btnAccept = dialogView.findViewById<MaterialButton>(R.id.button_accept)
        btnAccept.setOnClickListener {
            acceptCallback()
            termsDialog.dismiss()
        }
        val btnShow = dialogView.findViewById<MaterialButton>(R.id.button_show)
        btnShow.setOnClickListener {
            // launch returns Unit, so the startActivity fallback runs only when readCallBack is
            // null.
            readCallBack?.launch(WebActivity.getIntentForTermsOfService(activity))
                ?: activity.startActivity(WebActivity.getIntentForTermsOfService(activity))
        }

        MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogRounded)
            .setView(dialogView)
            .setCancelable(false)
            .create()
    }

    fun cancel() {
        termsDialog.cancel()
    }

    fun show() {
        termsDialog.show()
    }

    fun isShowing(): Boolean = termsDialog.isShowing
}
