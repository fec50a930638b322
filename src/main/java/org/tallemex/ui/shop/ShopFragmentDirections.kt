/*
 * Builds navigation directions for the shop screen: each companion factory returns an action-only
 * direction that carries one action ID and no arguments.
 */
package org.tallemex.ui.shop

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.tallemex.R

class ShopFragmentDirections private constructor() {
    companion object {
        fun goToPurchase(): NavDirections = ActionOnlyNavDirections(R.id.goToPurchase)
        fun goToFreemiumSelection(): NavDirections = ActionOnlyNavDirections(R.id.goToFreemiumSelection)
    }
}
