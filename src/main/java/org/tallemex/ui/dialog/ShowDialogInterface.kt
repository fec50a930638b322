/*
 * Common show() contract for the connection and storage warning dialogs.
 */
package org.tallemex.ui.dialog

interface ShowDialogInterface {

    fun show()
}
