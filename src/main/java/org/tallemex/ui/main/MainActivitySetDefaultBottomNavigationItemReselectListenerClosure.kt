/*
 * Handles reselecting a bottom navigation item by stepping back one destination, unless the
 * current graph already sits on a start fragment.
 */
package org.tallemex.ui.main

import android.view.MenuItem

class MainActivitySetDefaultBottomNavigationItemReselectListenerClosure(
    private val navigationGraphsStartingFragments: List<Int>,
    private val activity: MainActivity
) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        // A null current destination id falls through to the else branch.
        when (activity.currentNavController.currentDestination?.id) {
            in navigationGraphsStartingFragments -> {
            }
            else -> {
                activity.currentNavController.navigateUp()
            }
        }
    }
}
