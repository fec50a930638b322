/*
 * Runnable that asks the fragment to recompute its recycler maximum height constraints when run.
 */
package org.tallemex.ui.navigation

import android.view.View

class EditNavigationFragmentAdapterDataObserverOnChangedInlinedDoOnPreDrawClosure1x1(
    private val view: View,
    private val fragment: EditNavigationFragment
) : Runnable {
    override fun run() {
        fragment.initRecyclerMaxHeightConstraints()
    }
}
