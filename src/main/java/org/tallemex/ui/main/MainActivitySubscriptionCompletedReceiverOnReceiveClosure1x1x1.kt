package org.tallemex.ui.main

import kotlinx.coroutines.CoroutineScope
import org.tallemex.R

class MainActivitySubscriptionCompletedReceiverOnReceiveClosure1x1x1(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // requires the navigation controller to be set up before switching tabs
        activity.currentNavController
        activity.binding.bottomNav.selectedItemId = R.id.bottom_bar_item_navigation
    }
}
