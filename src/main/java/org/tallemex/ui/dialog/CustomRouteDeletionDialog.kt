package org.tallemex.ui.dialog

import android.content.Context
import org.tallemex.R

/**
 * Decorator for [GenericAlertDialog] that displays the custom route
 * deletion dialog.
 *
 * @param context ability to get string resources
 * @param action yes button action
 */
class CustomRouteDeletionDialog(
        context: Context,
        action: (() -> Unit),
        onCancelAction: (() -> Unit)? = null
) {
    init {
        GenericAlertDialog(
                context = context,
                title = R.string.route_custom_delete_title,
                message = R.string.route_custom_delete_question,
                positiveButtonRes = R.string.all_delete,
                action = { action() },
                onCancelAction = { onCancelAction?.invoke() }
        )
    }
}
