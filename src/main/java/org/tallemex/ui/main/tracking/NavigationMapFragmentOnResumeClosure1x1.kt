/*
 * Suspending body that has the collision alert trigger a random alert on the fragment's root view.
 */
package org.tallemex.ui.main.tracking

import kotlinx.coroutines.CoroutineScope

internal class NavigationMapFragmentOnResumeClosure1x1(
    private val fragment: NavigationMapFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collisionAlert.triggerRandomAlert(fragment.binding.root)
    }
}
