/*
 * Shows a card-style dialog built from resource ids passed to the constructor: a header image, a
 * title, a body text, an optional tilted badge and one or two buttons. The AlertDialog is built
 * lazily on first use, so inflation and view binding happen once, inside build(). Each button runs
 * its callback before the dialog closes itself through dismiss(). The cancel callback also fires
 * on back press or outside touch when cancelAble is true. show() and dismiss() check isShowing, so
 * repeated calls do nothing.
 */
package org.tallemex.ui.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.tallemex.R
import org.tallemex.toHtmlSpanned

class SmartTrackingDialog(
    private val layoutInflater: LayoutInflater,
    @StringRes private val titleRes: Int,
    @StringRes private val customerLoveRes: Int,
    @StringRes private val badgeTextRes: Int? = null,
    @DrawableRes private val headerImgRes: Int = R.drawable.dialog_smart_tracking_introduction_header,
    @StringRes private val positiveButtonTextRes: Int,
    @StringRes private val negativeBtnTextRes: Int? = null,
    private val cancelAble: Boolean = true,
    private val onPositiveBtn: () -> Unit = {},
    private val onNegativeBtn: () -> Unit = {},
    private val onCancelBtn: () -> Unit = {}
) {

    // Lazy, so the view tree is inflated on the first show() and the same dialog is reused by
    // later calls.
    private val dialog: AlertDialog by lazy { build() }

    private fun build(): AlertDialog {
        val view = layoutInflater.inflate(R.layout.dialog_smart_tracking_generic, null)

        val btnClose = view.findViewById<ImageView>(R.id.btnClose)

        val headerImg = view.findViewById<ImageView>(R.id.header)
        val badge = view.findViewById<CardView>(R.id.cvBadge)
        val badgeText = view.findViewById<TextView>(R.id.cvBadgeText)
        val title = view.findViewById<TextView>(R.id.title)
        val customerLove = view.findViewById<TextView>(R.id.customerLove)

        val button = view.findViewById<MaterialButton>(R.id.button_positive)
        val negativeButton = view.findViewById<MaterialButton>(R.id.button_negative)

        Coil.imageLoader(headerImg.context).enqueue(
            ImageRequest.Builder(headerImg.context)
                .data(headerImgRes)
                .target(headerImg)
                .build()
        )

        // Each nullable string id is paired with the view it fills, and MaterialButton is a
        // TextView, so the buttons take the same path. A null id is skipped, which leaves the
        // layout's own text in that view.
        for (
            item in listOf(
                titleRes to title,
                customerLoveRes to customerLove,
                badgeTextRes to badgeText,
                positiveButtonTextRes to button,
                negativeBtnTextRes to negativeButton
            )
        ) {
            item.first?.let {
                getString(it).run {
                    // A string like "<b>Hi</b>" is trimmed and passed through toHtmlSpanned, while
                    // plain text like "a > b" is set unchanged.
                    if (isHtml(this)) {
                        item.second.text = this.trim().toHtmlSpanned()
                    } else {
                        item.second.text = this
                    }
                }
            }
        }

        badge.isVisible = badgeTextRes != null
        // With no badge this falls back to 1, and the badge is hidden by the line above anyway.
        badgeText.maxLines = badgeTextRes?.let { getBadgeMaxLines(getString(it)) } ?: 1
        badgeText.rotation = -15f

        // Calling dismiss() does not fire the cancel listener, so onCancelBtn runs only once here.
        btnClose.setOnClickListener {
            onCancelBtn()
            dismiss()
        }
        negativeButton.isVisible = negativeBtnTextRes != null
        negativeButton.setOnClickListener {
            onNegativeBtn()
            dismiss()
        }
        button.setOnClickListener {
            onPositiveBtn()
            dismiss()
        }

        return MaterialAlertDialogBuilder(layoutInflater.context, R.style.MaterialAlertDialogRounded)
            .setView(view)
            .setCancelable(cancelAble)
            .setOnCancelListener { onCancelBtn() }
            .create()
    }

    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    // Text counts as HTML when it has a '>' together with a '<' or an escaped "&lt;".
    private fun isHtml(text: String): Boolean =
        text.contains(">") && (text.contains("<") || text.contains("&lt;", true))

    private fun getString(@StringRes res: Int): String =
        layoutInflater.context.resources.getString(res)
}
