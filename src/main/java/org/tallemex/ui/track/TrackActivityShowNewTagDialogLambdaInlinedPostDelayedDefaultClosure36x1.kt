/*
 * When run, shows the soft keyboard for the tag name field, or does nothing if no field was given.
 */
package org.tallemex.ui.track

import com.google.android.material.textfield.TextInputEditText

import org.tallemex.showKeyboard

class TrackActivityShowNewTagDialogLambdaInlinedPostDelayedDefaultClosure36x1(private val tagNameField: TextInputEditText?) : Runnable {

    override fun run() {
        if (tagNameField != null) {
            tagNameField.showKeyboard()
        }
    }

}
