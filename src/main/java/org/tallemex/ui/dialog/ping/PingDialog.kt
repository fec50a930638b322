/*
 * Shows a rounded Material alert dialog with a header image loaded by Coil, an optional title and
 * body text, an action button and a close button. The dialog is built on first use and reused
 * afterwards, so show() and dismiss() always act on the same instance. The action button runs the
 * optional callback and then dismisses.
 */
package org.tallemex.ui.dialog.ping

import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible

import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.tallemex.R
import org.tallemex.databinding.DialogPingBinding

class PingDialog(
    private val layoutInflater: LayoutInflater,
    @DrawableRes private val headerImg: Int,
    @StringRes private val title: Int? = null,
    @StringRes private val customerLove: Int? = null,
    @StringRes private val actionBtnText: Int,
    private val onAction: (() -> Unit)? = null
) {

    /**
     * Built on the first show() or dismiss() call, so calling dismiss() first still inflates and
     * creates the dialog.
     */
    private val popupWindow by lazy { buildPopup() }

    private fun buildPopup(): AlertDialog {

        val dialogView = DialogPingBinding.inflate(layoutInflater)

        with(dialogView) {
            // Cancels any earlier Coil request on this view before a new one is enqueued.
            CoilUtils.dispose(header)
            Coil.imageLoader(header.context).enqueue(
                ImageRequest.Builder(header.context).data(headerImg).target(header).build()
            )
            // A null resource id hides the view, so the layout has no empty text row.
            title.isVisible = this@PingDialog.title != null
            customerLove.isVisible = this@PingDialog.customerLove != null
            this@PingDialog.title?.let { title.setText(it) }
            this@PingDialog.customerLove?.let { customerLove.setText(it) }
            btnAction.setText(actionBtnText)
            // The callback runs before the dialog closes, and a null onAction only dismisses.
            btnAction.setOnClickListener {
                onAction?.invoke()
                dismiss()
            }
            btnClose.setOnClickListener { dismiss() }
        }

        return MaterialAlertDialogBuilder(
            layoutInflater.context,
            R.style.MaterialAlertDialogRounded
        )
            .setView(dialogView.root)
            .setCancelable(true)
            .create()
    }

    fun show() = popupWindow.show()

    fun dismiss() = popupWindow.dismiss()
}
