/*
 * Wraps a custom welcome layout in a Material alert dialog. The layout is inflated when the object
 * is built, and the dialog is created lazily on the first show. Dismissing through the title
 * button or cancelling both report true through the closed callback.
 */
package org.tallemex.ui.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.tallemex.R

class WelcomeToPremiumDialog(
    private val context: Context,
    private val closed: (completed: Boolean) -> Unit
) {
    /**
     * Inflated with no parent, so the dialog owns the view hierarchy.
     */
    private val customView =
        LayoutInflater.from(context).inflate(R.layout.dialog_subscription_welcome, null)

    private val dialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(
            context,
            R.style.PremiumDialog
        )
            .setView(customView)
            .setCancelable(true)
            .setOnCancelListener {
                // Cancelling also reports true, so the caller gets the same value as for the
                // button.
                closed(true)
            }
            .create()
    }

    fun show() {
        // Sets the click listener each time before showing.
        customizeView()
        dialog.show()
    }

    private fun customizeView() {
        with(customView) {
            findViewById<View>(R.id.subscriptionWelcomeTitleBTN)
                ?.setOnClickListener {
                    dialog.dismiss()
                    closed(true)
                }
        }
    }
}
