/*
 * Suspending callback that has the fragment's collision component raise an alert inside the
 * binding root view, which must be a ViewGroup.
 */
package org.tallemex.ui.navigation

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

internal class RoutingFragmentOnResumeClosure1x1(
    private val fragment: RoutingFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collision.triggerRandomAlert(fragment.binding.root as ViewGroup)
    }
}
