/*
 * Retitles a preference from the user value: a non-null user gets the delete-account title, and
 * null gets the delete-data title.
 */
package org.tallemex.ui.main.fragments

import androidx.preference.Preference
import org.tallemex.R
import org.tallemex.model.User

internal class SettingsFragmentOnViewCreatedClosure4x1(
    private val pref: Preference,
    private val fragment: SettingsFragment,
) : Function1<User?, Unit> {
    override fun invoke(user: User?) {
        // requireContext throws when the fragment is not attached to a context.
        pref.title = fragment.requireContext().getString(
                if (user != null) R.string.settings_delete_account_title else R.string.settings_delete_data_title
        )
    }
}
