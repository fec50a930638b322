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
            titleResId = R.string.track_delete_dialog_title,
            textResId = R.string.track_delete_dialog_text,
            okButtonResId = R.string.all_delete,
            action = { action() },
            onCancelAction = { onCancelAction?.invoke() }
        )
    }
}
