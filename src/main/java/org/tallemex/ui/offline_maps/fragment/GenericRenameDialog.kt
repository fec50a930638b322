/*
 * Builds a rename dialog the first time it is shown, with a title from a string resource, a text
 * field, and cancel and rename buttons. When the dialog appears, a show listener disables the
 * rename button until the field holds non-blank text. A rename click then passes the entered text
 * to the callback and dismisses the dialog.
 */
package org.tallemex.ui.offline_maps.fragment

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import org.tallemex.R
import org.tallemex.databinding.DialogRenameViewBinding

/**
 * Dialog to rename any object.
 */
class GenericRenameDialog(
    private val context: Context,
    @StringRes val title: Int,
    private val renameAction: (String) -> Unit
) {

    /**
     * Lazy, so inflation and the title check run only at the first show() call. A title resource
     * that resolves to empty text throws IllegalArgumentException there.
     */
    private val dialog by lazy {
        val binding = DialogRenameViewBinding.inflate(LayoutInflater.from(context))

        binding.tvTitle.setText(title)

        if (binding.tvTitle.text.isNullOrEmpty()) {
            throw IllegalArgumentException("Please provide a valid title for the rename dialog.")
        }

        return@lazy MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogRounded)
            .setView(binding.root)
            .setNegativeButton(R.string.all_cancel) { d, _ -> d.dismiss() }
            .setPositiveButton(R.string.offline_maps_subscription_rename) { _, _ -> }
            .setCancelable(false)
            .create().also {
                it.setOnShowListener(OnShowListener())
            }
    }

    fun show() = dialog.show()

    inner class OnShowListener : DialogInterface.OnShowListener {

        override fun onShow(dialogInterface: DialogInterface?) {
            val editText = dialog.findViewById<TextInputEditText>(R.id.et_new_name)!!
            val actionButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

            actionButton.isEnabled = false
            editText.doAfterTextChanged {
                actionButton.isEnabled = !it?.toString().isNullOrBlank()
            }

            actionButton.setOnClickListener {
                renameAction(editText.text.toString())
                dialogInterface?.dismiss()
            }
        }
    }
}
