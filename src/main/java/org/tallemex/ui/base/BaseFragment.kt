/*
 * Base fragment that reports a screen view when its view is created, if a subclass names the
 * screen, and offers a receiver-unregister helper that goes through the host activity.
 */
package org.tallemex.ui.base

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.tallemex.components.analytics.AnalyticsComponent
import org.koin.android.ext.android.inject
import timber.log.Timber

open class BaseFragment : Fragment() {
    internal val analytics: AnalyticsComponent by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a fragment whose view is rebuilt from the back stack
        // tracks again.
        getScreenName()?.let { screen ->
            analytics.trackScreenView(screen)
        }
    }

    open fun getScreenName(): String? = null

    /**
     * Does nothing while detached; a failure, such as an unregistered receiver, is logged as a
     * warning rather than thrown.
     */
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        activity?.let {
            try {
                it.unregisterReceiver(receiver)
            } catch (e: Exception) {
                Timber.w(e, "Failed to unregister receiver")
            }
        }
    }
}
