/*
 * Shows the log out button when a user is present and removes it from layout when the user is
 * null.
 */
package org.tallemex.ui.main.fragments

import android.view.View
import com.google.android.material.button.MaterialButton
import org.tallemex.model.User

internal class SettingsFragmentOnViewCreatedClosure3(
    private val logOutView: MaterialButton,
) : Function1<User?, Unit> {
    override fun invoke(it: User?) {
        logOutView.visibility = if (it != null) View.VISIBLE else View.GONE
    }
}
