/*
 * Watches the new-tag dialog's name field and enables the dialog's positive button only while that
 * field holds non-blank text. The before and on-change callbacks do nothing.
 */
package org.tallemex.ui.track

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.TextInputEditText

class TrackActivityShowNewTagDialogLambdaInlinedDoAfterTextChangedClosure36x1(
    private val alertDialog: AlertDialog,
    private val tagNameField: TextInputEditText
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val okButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Reads the field's current text rather than s. For example, spaces alone keep OK
        // disabled, while " a " enables it.
        okButton.isEnabled = tagNameField.text.toString().isNotBlank()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
