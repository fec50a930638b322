/*
 * Builds a GenericAlertDialog confirming track deletion as soon as this object is constructed; the
 * cancel hook is optional and ignored when null.
 */
package org.tallemex.ui.dialog

import android.content.Context
import org.tallemex.R

class TrackDeletionDialog(
    context: Context,
    action: () -> Unit,
    onCancelAction: (() -> Unit)? = null,
) {
    init {
        GenericAlertDialog(
            context = context,
            title = R.string.track_delete_dialog_title,
            message = R.string.track_delete_dialog_text,
            positiveButtonRes = R.string.all_delete,
            action = { action() },
            onCancelAction = { onCancelAction?.invoke() }
        )
    }
}
