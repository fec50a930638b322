/*
 * Implements hidden search commands as a fixed map from lowercase command text to Command entries,
 * each holding display text and an action. getAction turns a matched entry into a SearchResultItem
 * of type "command" for search results, and handleCommand runs the matched action and returns its
 * confirmation message. Both lowercase the input before an exact key lookup, so "/PING!" matches
 * "/ping!" but " /ping!" or "/ping" do not. Most actions set flags in SettingsRepository, and some
 * send an analytics event only when the flag actually changes.
 */
package org.tallemex.components.search

import android.webkit.WebView
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.model.SearchResultItem
import org.tallemex.repository.settings.SettingsRepository

class CommandComponentImpl(
    private val settings: SettingsRepository,
    private val analytics: AnalyticsComponent
) : CommandComponent {
    /**
     * Pairs the text shown in search results with the action to run, and actionPerformed is the
     * message handed back after running it.
     */
    data class Command(
        val command: String,
        val title: String,
        val description: String,
        val actionPerformed: String,
        val action : () -> Unit
    )

    // Hidden search commands, keyed by their lowercase text
    private val commands = mapOf(
        "/smarttracking" to Command(
            "/smarttracking",
            "Smart Tracking",
            "Unlock Smart Tracking",
            "Smart Tracking was unlocked"
        ) {
            /**
             * The event is tracked only on the first unlock, so repeating the command sends
             * nothing.
             */
            if (!settings.isSmartTrackingUnlocked) {
                analytics.trackEvent(AnalyticsEvents.SmartTracking.unlocked())
            }
            settings.isSmartTrackingUnlocked = true
        },
        "/collision on" to Command(
            "/collision on",
            "Enable Collision Alerts",
            "Tap to enable",
            "Collision alerts have been turned on"
        ) {
            if (!settings.isCollisionAlertUnlocked) {
                analytics.trackEvent(AnalyticsEvents.CollisionDetection.enabled())
            }
            settings.isCollisionAlertUnlocked = true
        },
        "/collision off" to Command(
            "/collision off",
            "Disable Collision Alerts",
            "Tap to disable",
            "Collision alerts have been turned off"
        ) {
            // Disabling is reported only when alerts were on before.
            if (settings.isCollisionAlertUnlocked) {
                analytics.trackEvent(AnalyticsEvents.CollisionDetection.disabled())
            }
            settings.isCollisionAlertUnlocked = false
        },
        "/webview" to Command(
            "/webview",
            "WebView debugging",
            "Tap to enable",
            "WebView debugging has been turned on for this session"
        ) {
            // This is a process-wide WebView switch rather than a stored setting, so it lasts only
            // for this session.
            WebView.setWebContentsDebuggingEnabled(true)
        },
        "/tilting on" to Command(
            "/tilting on",
            "Map tilting",
            "Tap to enable",
            "Restart the app to use map tilting"
        ) {
            settings.isMapTiltingUnlocked = true
        },
        "/tilting off" to Command(
            "/tilting off",
            "Map tilting",
            "Tap to disable",
            "Map tilting will be turned off"
        ) {
            settings.isMapTiltingUnlocked = false
        },
        "/i love map styles" to Command(
            "/i love map styles",
            "Map style selection",
            "Tap to enable",
            "Map styles are turned on"
        ) {
            settings.isMapStylePickingUnlocked = true
        },
        "/ping!" to Command(
            "/ping!",
            "Ping integration",
            "Tap to enable",
            "Ping was turned on"
        ) {
            settings.isPingIntegrationUnlocked = true
        }
    )

    /**
     * Unknown text gives null, meaning the input is not a command.
     */
    override fun getAction(command: String): SearchResultItem? {
        return commands[command.lowercase()]?.toSearchResultItem()
    }

    override fun handleCommand(command: String): String? {
        // apply runs the action and yields the same Command, so the result is its message; with no
        // match nothing runs and null is returned.
        return commands[command.lowercase()]?.apply { action() }?.actionPerformed
    }

    /**
     * The id is the command text itself, while coordinates and URLs stay null because a command
     * has no place.
     */
    private fun Command.toSearchResultItem() = SearchResultItem(
        id = command,
        title = title,
        subtitle = description,
        coordinates = null,
        type = "command",
        detail_url = null,
        icon_url = null,
        version = null
    )
}
