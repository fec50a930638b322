/*
 * Builds a titled two-button alert and shows it at once. The init block touches the lazy dialog,
 * whose initializer configures this builder and calls show(), so creating the object is enough to
 * display it.
 */
package org.tallemex.ui.dialog

import android.content.Context

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.tallemex.R

class GenericAlertDialog(
    context: Context,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButtonRes: Int = R.string.all_ok,
    @StringRes negativeButtonRes: Int = R.string.all_cancel,
    action: () -> Unit,
    onCancelAction: (() -> Unit)? = null,
) : MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogRounded) {

    private val dialog: AlertDialog by lazy {
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveButtonRes) { dialog, _ ->
            action.invoke()
            dialog.dismiss()
        }
        // cancel() rather than dismiss() makes the negative button fire the cancel listener, so
        // onCancelAction runs for it as well as for other cancels. The positive button dismisses
        // and does not run it.
        setNegativeButton(negativeButtonRes) { dialog, _ ->
            dialog.cancel()
        }
        setOnCancelListener {
            onCancelAction?.invoke()
        }
        show()
    }

    init {
        dialog
    }
}
