/*
 * Asks the user for one line of text in a Material dialog and reports either Canceled or Confirmed
 * with the trimmed text through the callback. The dialog is built lazily on first access to
 * dialog, reading cancelResource and confirmResource at that moment, and each setter touches the
 * dialog and so builds it if needed. When it appears, the inner show listener applies the title,
 * preloads the initial text and takes over the positive button.
 */
package org.tallemex.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import org.tallemex.R

class EditTextDialog(
    private val context: Context,
    private val callback: (EditTextResult) -> Unit
) {
    sealed class EditTextResult()
    /**
     * Sent only from the negative button, since the dialog cannot be cancelled by back press or
     * outside touch.
     */
    class Canceled : EditTextResult()
    data class Confirmed(val text: String) : EditTextResult()

    private var initialText: String? = null
    private var titleResource: Int? = null
    private var cancelResource: Int = R.string.all_cancel
    private var confirmResource: Int = R.string.all_ok
    private val dialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogRounded)
            .setView(R.layout.dialog_edit_text)
            .setNegativeButton(cancelResource) { dialog, _ ->
                callback(Canceled())
                dialog.dismiss()
            }
            .setPositiveButton(confirmResource) { _, _ ->
                // handled in OnShowListener() to prevent dismissal
            }
            .setCancelable(false)
            .create().apply {
                setOnShowListener(OnShowListener())
            }
    }

    fun setInitialText(text: String?) {
        initialText = text
    }

    fun setCancelResource(@StringRes res: Int) {
        cancelResource = res
        // Only updates an existing button; when getButton returns null, only the stored resource
        // changes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setText(cancelResource)
    }

    fun setConfirmResource(@StringRes res: Int) {
        confirmResource = res
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setText(confirmResource)
    }

    fun setTitleResource(@StringRes res: Int) {
        titleResource = res
        // Does nothing visible until the view exists, which is why onShow applies titleResource
        // again.
        dialog.findViewById<TextView>(R.id.dialogTitle)?.setText(res)
    }

    fun show() {
        dialog.show()
    }

    inner class OnShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            titleResource?.let {
                dialog.findViewById<TextView>(R.id.dialogTitle)?.setText(it)
            }
            val editText = dialog.findViewById<TextInputEditText>(R.id.textInput) ?: return
            val postiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // Starts disabled so nothing can be confirmed until the field holds non-blank text.
            postiveButton.isEnabled = false
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    postiveButton.isEnabled = !s?.toString().isNullOrBlank()
                }
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Set after the watcher is attached, so a non-blank initial text enables the button at
            // once.
            editText.setText(initialText)
            // Replaces the builder's positive handler so a tap does not auto-dismiss; the dialog
            // closes only after the callback has run.
            postiveButton.setOnClickListener {
                // Trims surrounding whitespace; because blank input keeps the button disabled, a
                // confirmed text is never empty.
                val input = editText.text?.toString()?.trim().orEmpty()
                callback(Confirmed(input))
                dialogInterface?.dismiss()
            }
        }
    }
}
