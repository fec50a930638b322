/*
 * Marks the terms as accepted in the activity's model when invoked.
 */
package org.tallemex.ui.main

class MainActivityTermsDialogClosure2x1(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() = activity.model.setTermsAccepted()
}
