/*
 * Supplies the fragment's argument Bundle on demand and throws IllegalStateException when the
 * fragment has no arguments.
 */
package org.tallemex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

class RoutingFragmentSpecialInlinedNavArgsClosure(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
