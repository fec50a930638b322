/*
 * Supplies the fragment's arguments Bundle for navigation args. When arguments are null, it throws
 * an IllegalStateException that names the fragment.
 */
package org.tallemex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

class EditNavigationFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
