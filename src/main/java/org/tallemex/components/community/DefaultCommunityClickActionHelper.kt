/*
 * Maps community timeline events and action strings to intents for web pages, event details,
 * downloads or the main screen. The two event methods pick an action key and parameter from the
 * event's fields and pass them to getIntent. getIntent tests the key against ordered checks and
 * returns the first intent built, or null.
 */
package org.tallemex.components.community

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.tallemex.model.TimelineEvent
import org.tallemex.ui.community.download.CommunityDownloadActivity
import org.tallemex.ui.community.eventdetails.CommunityEventDetailsActivity
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.web.SimpleWebActivity
import org.tallemex.ui.web.WebActivity
import timber.log.Timber

class DefaultCommunityClickActionHelper(private val context: Context) : CommunityClickActionHelper {

    /**
     * An item of type "event" opens its details by id even if it also has URLs. Otherwise the
     * first non-blank of web_url, sandboxed_url and external_url wins, so blank web_url plus a set
     * sandboxed_url gives the simple web view.
     */
    override fun getPrimaryIntent(timelineEvent: TimelineEvent): Intent? {
        return if (timelineEvent.type == "event") {
            getIntent("open_event", timelineEvent.id)
        } else if (!timelineEvent.web_url.isNullOrBlank()) {
            getIntent("web_url", timelineEvent.web_url)
        } else if (!timelineEvent.sandboxed_url.isNullOrBlank()) {
            getIntent("sandboxed_url", timelineEvent.sandboxed_url)
        } else if (!timelineEvent.external_url.isNullOrBlank()) {
            getIntent("external_url", timelineEvent.external_url)
        } else {
            null
        }
    }

    /**
     * A null action or an unknown action_type gives null. Only addLayer and openMarket pass
     * item_id on. "open" reuses the primary choice, and "navigateTo" reaches getIntent, which logs
     * an error and returns null.
     */
    override fun getSecondaryIntent(timelineEvent: TimelineEvent): Intent? = if (timelineEvent.action?.action_type == "navigateTo") {
        getIntent("navigateTo", null)
    } else if (timelineEvent.action?.action_type == "open") {
        getPrimaryIntent(timelineEvent)
    } else if (timelineEvent.action?.action_type == "startTracking") {
        getIntent("startTracking", null)
    } else if (timelineEvent.action?.action_type == "addLayer") {
        getIntent("addLayer", timelineEvent.action!!.item_id)
    } else if (timelineEvent.action?.action_type == "openMarket") {
        getIntent("openMarket", timelineEvent.action!!.item_id)
    } else {
        null
    }

    /**
     * Keys are tested in order and the first match returns. The URL and event checks match
     * case-insensitive substrings and need a non-null param; layer, market and custom route put an
     * empty string in place of a null param.
     */
    override fun getIntent(action: String, param: String?): Intent? {
        // Open URL
        if (listOf(
                "web_url",
                "open_url",
                "open_web_url",
            ).any { keyName -> action.contains(keyName, true) } && param != null
        ) {
            return WebActivity.getIntent(context, param)
        }

        if (action.contains("sandboxed_url", true) && param != null) {
            return SimpleWebActivity.getIntent(context, param)
        }

        if (action.contains("external_url", true) && param != null) {
            // No target class is set, so any app that handles ACTION_VIEW for the parsed URI can
            // open it.
            return Intent(Intent.ACTION_VIEW).apply {
                this.data = Uri.parse(param)
            }
        }

        // Event
        if (action.contains("open_event", true) && param != null) {
            return CommunityEventDetailsActivity.getIntent(context, param)
        }

        // Open timeline item
        if ((action == "org.tallemex.x.OPEN_TIMELINE_ITEM" || action.contains("openTimelineItem")) && param != null) {
            return CommunityDownloadActivity.getIntent(context, param)
        }

        // Open tracking
        if (action == "startTracking") {
            // REORDER_TO_FRONT brings an existing MainActivity forward rather than stacking a new
            // one; the extras say what it should do on arrival.
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("skipOnboarding", true)
                putExtra("startTracking", true)
            }
        }

        // Open layer
        if (action == "org.tallemex.x.ADD_LAYER" || action == "addLayer") {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("showLayers", param ?: "")
            }
        }

        // Open market
        if (action == "org.tallemex.x.OPEN_MARKET" || action == "openMarket") {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("open_market", param ?: "")
            }
        }

        // Open custom route
        if (action == "org.tallemex.x.OPEN_CUSTOM_ROUTE") {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("skipOnboarding", true)
                putExtra("custom_route", param ?: "")
            }
        }

        // Navigate to
        if (action == "navigateTo") {
            Timber.e("Navigation is not implemented yet.")
        }

        // Reached for navigateTo and for any key or missing param that no branch accepts.
        return null
    }
}
