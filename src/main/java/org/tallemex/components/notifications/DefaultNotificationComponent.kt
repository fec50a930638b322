/*
 * Builds, posts and dismisses the app's Android notifications for tracking, navigation,
 * offline-map downloads, saved tracks, warnings, smart tracking and push-style messages given as
 * string maps. Every builder comes from getBuilder, which first calls getNotificationChannel so
 * that on Android O and later the channel is registered before a NotificationCompat.Builder is
 * made for it. The tracking and navigation builders are kept and reused across updates, and
 * trackingBuilderIsPaused and routingHasActions record which buttons are already attached, so
 * buttons are only rebuilt when needed. Tap targets for pushed messages go through getClickIntent
 * and getClickAction, which ask CommunityClickActionHelper for an intent and fall back to opening
 * MainActivity.
 */
package org.tallemex.components.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import org.tallemex.R
import org.tallemex.components.community.CommunityClickActionHelper
import org.tallemex.components.format.FormattingComponent
import org.tallemex.service.TrackingCommandService
import org.tallemex.service.TrackingService
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.settings.smarttracking.SmartTrackingSettingsActivity
import org.tallemex.ui.offline_maps.activity.OfflineMapsActivity
import org.tallemex.ui.track.TrackActivity
import timber.log.Timber

class DefaultNotificationComponent(
    private val context: Context,
    private val formatting: FormattingComponent,
    private val clickActionHelper: CommunityClickActionHelper
) : NotificationComponent {
    companion object {
        /**
         * Used here only as the request code of the navigation stop button's PendingIntent.
         */
        private const val TRACKING_NOTIFICATION_ID = 455
    }

    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /**
     * One builder is shared by every getTrackingNotification call, so text, actions and flags set
     * on it persist between updates; being lazy, the tracking channel is only created on first
     * use.
     */
    private val trackingNotificationBuilder: NotificationCompat.Builder by lazy {
        getBuilder(NotificationComponent.CHANNEL_TRACKING)
    }

    /**
     * Shared the same way by every getRoutingNotification call; its content intent and stop button
     * are attached once and then kept.
     */
    private val routingNotificationBuilder: NotificationCompat.Builder by lazy {
        getBuilder(NotificationComponent.CHANNEL_NAVIGATION)
    }

    /**
     * Null until the first tracking notification, so the first call never equals the paused
     * argument and always attaches the buttons.
     */
    private var trackingBuilderIsPaused: Boolean? = null

    /**
     * Set once the stop button is attached and never reset, so the routing builder is set up only
     * once for this instance.
     */
    private var routingHasActions = false

    override fun postNotification(id: Int, notification: Notification) {
        notificationManager.notify(id, notification)
    }

    /**
     * The click target comes from getNotification, which opens MainActivity without the
     * skipOnboarding extra.
     */
    override fun postNotification(id: Int, channelId: String, title: String, content: String) {
        postNotification(id, getNotification(channelId, title, content))
    }

    /**
     * Reads the keys title, body, click_action, action_type, action_text, notification_id,
     * click_action_item_id and click_action_url; without a title it only logs a warning and posts
     * nothing.
     */
    override fun postComplexNotification(data: Map<String, String>) {
        if (!data.containsKey("title")) {
            Timber.w("Cannot post a complex notification without title.")
            return
        }

        val builder = getBuilder(NotificationComponent.CHANNEL_GENERAL)

        // clicking anywhere opens (tries to open) default click action
        builder.setContentIntent(getClickIntent(data["click_action"], data))

        builder.setSmallIcon(R.drawable.ic_stat_bc)
        builder.setContentTitle(data["title"])
        builder.setContentText(data["body"])
        builder.setAutoCancel(true)

        // allow up to 1 call to action
        if (data["action_type"] != null) {
            // getClickAction yields null when the helper has no intent for the type, and then no
            // button is added.
            val intent = getClickAction(data["action_type"], data)
            if (intent != null) builder.addAction(intent)
        }

        // A missing or non-numeric id falls back to 18, for example "42" posts as 42 but "abc"
        // posts as 18, so all such messages replace each other.
        val messageId = data["notification_id"]?.toIntOrNull() ?: 18

        val notification = builder.build()

        postNotification(messageId, notification)

    }

    /**
     * With a null identifier getClickIntent always opens MainActivity through request code 450,
     * without the skipOnboarding extra.
     */
    override fun getNotification(channelId: String, title: String, content: String): Notification {
        val builder = getBuilder(channelId)
        builder.setContentIntent(getClickIntent(null, null))
        builder.setSmallIcon(R.drawable.ic_stat_bc)
        builder.setContentTitle(title)
        builder.setContentText(content)
        return builder.build()
    }

    /**
     * Sets only text and icon on the tracking channel, with no title and no tap target.
     */
    override fun getRestoreTrackingNotification(): Notification {
        val builder = getBuilder(NotificationComponent.CHANNEL_TRACKING)
        builder.setSmallIcon(R.drawable.ic_stat_bc)
        builder.setContentText(getString(R.string.notification_type_restore_content))
        return builder.build()
    }

    /**
     * Tapping it opens MainActivity with skipOnboarding and startTracking extras; assigning flags
     * replaces any flags the intent had.
     */
    override fun getTrackingNotStartedNotification(): Notification {
        val builder = getBuilder(NotificationComponent.CHANNEL_WARNINGS)
        builder.setSmallIcon(R.drawable.ic_stat_bc)
        builder.setContentTitle(getString(R.string.notification_widget_failed_title))
        builder.setContentText(getString(R.string.notification_widget_failed_message))
        builder.setAutoCancel(true)

        val appContext = context.applicationContext

        val resultIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("skipOnboarding",true) // skip onboarding
            putExtra("startTracking",true)
        }

        // Extras do not make PendingIntents distinct, so request code 452 keeps this one, with its
        // startTracking extra, apart from the other MainActivity intents (450, 454).
        val pendingIntent = PendingIntent.getActivity(
            appContext,
            452,
            resultIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        builder.setContentIntent(pendingIntent)

        return builder.build()
    }

    /**
     * The text is the paused or ongoing string, a bullet and the formatted distance; the buttons
     * are only rebuilt when paused differs from the previous call.
     */
    override fun getTrackingNotification(
        distance: Int,
        paused: Boolean
    ): Notification {
        trackingNotificationBuilder.setOngoing(true)
        trackingNotificationBuilder.setOnlyAlertOnce(true)

        val notificationText = StringBuilder().apply {
            if (paused) append(getString(R.string.tracking_notification_paused))
            else append(getString(R.string.tracking_notification_ongoing))
            append(" • ")
            append(formatting.formatAsDistanceString(distance))
        }
        trackingNotificationBuilder.setContentText(notificationText.toString())

        // For example a first call with paused false attaches Pause and Stop, later calls with
        // false skip this block, and a call with true swaps in Resume and Stop.
        if (trackingBuilderIsPaused != paused) {
            // Without clearing, each pause or resume switch would add buttons on top of the old
            // ones.
            trackingNotificationBuilder.clearActions()

            trackingNotificationBuilder.setContentIntent(
                getOpenAppPendingIntent(context)
            )

            if (paused) { // resume
                val resumeIntent = Intent(context, TrackingService::class.java).apply {
                    action = "org.tallemex.START_OR_RESUME_TRACKING"
                }
                // Resume, pause and stop each get their own request code (456, 457, 458).
                val resumePendingIntent = getCompatForegroundService(456, resumeIntent)
                trackingNotificationBuilder.addAction(
                    NotificationCompat.Action.Builder(
                        0,
                        getString(R.string.tracking_notification_action_resume),
                        resumePendingIntent
                    ).build()
                )
            } else {
                val pauseIntent = Intent(context, TrackingService::class.java).apply {
                    action = "org.tallemex.PAUSE_TRACKING"
                }
                val pausePendingIntent = getCompatForegroundService(457, pauseIntent)
                trackingNotificationBuilder.addAction(
                    NotificationCompat.Action.Builder(
                        0,
                        getString(R.string.tracking_notification_action_pause),
                        pausePendingIntent
                    ).build()
                )
            }

            val stopIntent = Intent(context, TrackingService::class.java).apply {
                action = "org.tallemex.STOP_TRACKING"
            }
            val stopPendingIntent = getCompatForegroundService(458, stopIntent)
            trackingNotificationBuilder.addAction(
                NotificationCompat.Action.Builder(
                    0,
                    getString(R.string.tracking_action_stop),
                    stopPendingIntent
                ).build()
            )

            // The icon is only set inside this block, but the first call always enters it, so the
            // builder has an icon before any build.
            trackingNotificationBuilder.setSmallIcon(R.drawable.ic_stat_bc)
        }
        // Stored after the block so the next call compares against the state whose buttons are now
        // attached.
        trackingBuilderIsPaused = paused

        return trackingNotificationBuilder.build()
    }

    override fun getRoutingNotification(
        remainingDistance: Int,
        remainingTime: Int
    ): Notification {
        routingNotificationBuilder.setOngoing(true)
        routingNotificationBuilder.setOnlyAlertOnce(true)
        // The content text shows only the remaining distance, formatted into the navigation
        // string.
        routingNotificationBuilder.setContentText(context.getString(R.string.navigation_notification_distance, formatting.formatAsDistanceString(remainingDistance)))

        // True only on the first call, so the tap target and stop button are attached once.
        if (!routingHasActions) {
            routingNotificationBuilder.setContentIntent(
                getOpenAppPendingIntent(context)
            )

            // stop
            val stopIntent = Intent(context, TrackingService::class.java).apply {
                action = "org.tallemex.STOP_NAVIGATION"
            }
            // STOP_NAVIGATION goes to TrackingService through request code 455.
            val stopPendingIntent = getCompatForegroundService(TRACKING_NOTIFICATION_ID, stopIntent)
            routingNotificationBuilder.addAction(
                NotificationCompat.Action.Builder(
                    0,
                    getString(R.string.tracking_action_stop),
                    stopPendingIntent
                ).build()
            )

            routingNotificationBuilder.setSmallIcon(R.drawable.ic_stat_bc)
            routingHasActions = true
        }

        return routingNotificationBuilder.build()
    }

    /**
     * A null progress shows the starting text and no bar; with progress but no area name the
     * single-download text is shown, otherwise the area name is formatted into the text.
     */
    override fun getDownloadNotification(
        progress: Int?,
        areaName: String?
    ): Notification {
        // On Android 12 and later a PendingIntent must state its mutability, so FLAG_MUTABLE is
        // added there; FLAG_UPDATE_CURRENT lets each update replace the extras of the existing
        // PendingIntent with code 446.
        val piFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val builder = getBuilder(NotificationComponent.CHANNEL_DOWNLOAD)
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)

        builder.setContentTitle(context.getString(R.string.notification_download_title))

        if (progress == null) {
            builder.setContentText(context.getString(R.string.notification_download_starting))
        } else if (areaName == null){
            builder.setContentText(context.getString(R.string.notification_download_single_ongoing))
        } else {
            builder.setContentText(context.getString(R.string.notification_download_ongoing, areaName))
        }

        if (progress != null) {
            // The maximum is 100 and the bar is determinate, so progress is read as a percentage,
            // for example 40 fills 40 of 100.
            builder.setProgress(100, progress, false)
        }

        builder.setSmallIcon(R.drawable.ic_stat_bc)

        // SINGLE_TOP plus REORDER_TO_FRONT brings an open maps screen forward instead of stacking
        // another one.
        val resultIntent =  OfflineMapsActivity.getMapsIntent(context).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }

        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                446,
                resultIntent,
                piFlags
            )
        )

        return builder.build()
    }

    /**
     * Tapping it opens TrackActivity for trackId; request code 459 is the same for every track, so
     * FLAG_UPDATE_CURRENT makes the newest intent's extras replace those of a matching earlier
     * PendingIntent.
     */
    override fun getTrackIsReadyNotification(trackId: String): Notification {
        val piFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val builder = getBuilder(NotificationComponent.CHANNEL_GENERAL)
        builder.setSmallIcon(R.drawable.ic_stat_bc)
        builder.setContentTitle(context.getString(R.string.notification_track_saved_title))
        builder.setContentText(context.getString(R.string.notification_track_saved_content))
        builder.setAutoCancel(true)

        val appContext = context.applicationContext

        val resultIntent = TrackActivity.getIntent(context, trackId).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }

        builder.setContentIntent(
            PendingIntent.getActivity(
                appContext,
                459,
                resultIntent,
                piFlags
            )
        )

        return builder.build()
    }

    /**
     * Posted on the warnings channel; its stop button sends STOP_TRACKING to
     * TrackingCommandService through request code 491, while tapping the body opens MainActivity.
     */
    override fun getTrackingStillActiveNotification(): Notification {
        val builder = getBuilder(NotificationComponent.CHANNEL_WARNINGS)
        builder.setSmallIcon(R.drawable.ic_stat_bc)
        builder.setContentTitle(getString(R.string.notification_tracking_still_active_title))
        builder.setContentText(getString(R.string.notification_tracking_still_active_content))
        builder.setAutoCancel(true)

        builder.setContentIntent(
            getOpenAppPendingIntent(context)
        )

        val actionText = getString(R.string.tracking_action_stop_long)
        val stopIntent = Intent(context, TrackingCommandService::class.java).apply {
            action = "org.tallemex.STOP_TRACKING"
        }
        val stopPendingIntent = getCompatForegroundService(491, stopIntent)
        builder.addAction(
            NotificationCompat.Action.Builder(
                0,
                actionText,
                stopPendingIntent
            ).build()
        )

        return builder.build()
    }

    /**
     * Kept as quiet as possible: ongoing, silent, minimum priority, no timestamp, not bridged to
     * other devices; tapping opens SmartTrackingSettingsActivity through request code 447.
     */
    override fun getSmartTrackingNotification(): Notification {
        val builder = getBuilder(NotificationComponent.CHANNEL_SMART_TRACKING)
        builder.setSmallIcon(R.drawable.ic_stat_bc)
        builder.setContentTitle(getString(R.string.notification_currently_smart_tracking_title))
        builder.setContentText(getString(R.string.notification_currently_smart_tracking_message))
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        builder.setSilent(true)
        builder.setShowWhen(false)
        builder.setLocalOnly(true)
        builder.priority = NotificationCompat.PRIORITY_MIN

        builder.setContentIntent(
            PendingIntent.getActivity(
                context.applicationContext,
                447,
                Intent(context, SmartTrackingSettingsActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
        )

        return builder.build()
    }

    /**
     * Below Android O it returns null and registers nothing; on O and later each known id is built
     * and registered, and an unknown id returns null.
     */
    override fun getNotificationChannel(id: String): NotificationChannel? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        var notificationChannel: NotificationChannel? = null

        when (id) {
            NotificationComponent.CHANNEL_NAVIGATION -> {
                notificationChannel = NotificationChannel(
                    id,
                    context.getString(R.string.notification_channel_navigation_title),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description = context.getString(R.string.notification_channel_navigation_description)
                    enableLights(false)
                    enableVibration(false)
                    setBypassDnd(true)
                }
            }
            // The general channel is the only one given no description.
            NotificationComponent.CHANNEL_GENERAL -> {
                notificationChannel = NotificationChannel(
                    id,
                    context.getString(R.string.notification_channel_general_title),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    enableVibration(true)
                }
            }
            NotificationComponent.CHANNEL_WARNINGS -> {
                notificationChannel = NotificationChannel(
                    id,
                    context.getString(R.string.notification_channel_warnings_title),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description = context.getString(R.string.notification_channel_warnings_description)
                    enableLights(true)
                    enableVibration(true)
                    setBypassDnd(true)
                }
            }
            NotificationComponent.CHANNEL_DOWNLOAD -> {
                notificationChannel = NotificationChannel(
                    id,
                    context.getString(R.string.notification_channel_download_title),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description = context.getString(R.string.notification_channel_download_description)
                    enableLights(false)
                    enableVibration(false)
                    setBypassDnd(true)
                }
            }
            NotificationComponent.CHANNEL_TRACKING -> {
                notificationChannel = NotificationChannel(
                    id,
                    context.getString(R.string.notification_channel_tracking_title),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description = context.getString(R.string.notification_channel_tracking_description)
                    enableLights(false)
                    enableVibration(false)
                    setBypassDnd(true)
                }
            }
            // The smart tracking channel has minimum importance, respects Do Not Disturb and shows
            // no badge.
            NotificationComponent.CHANNEL_SMART_TRACKING -> {
                notificationChannel = NotificationChannel(
                    id,
                    context.getString(R.string.notification_channel_smart_title),
                    NotificationManager.IMPORTANCE_MIN
                ).apply {
                    description = context.getString(R.string.notification_channel_smart_description)
                    enableLights(false)
                    enableVibration(false)
                    setBypassDnd(false)
                    setShowBadge(false)
                }
            }

        }

        if (notificationChannel != null) {
            // This runs on every getBuilder call; registering an existing id again updates its
            // name and description but keeps settings such as importance.
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return notificationChannel
    }

    override fun dismissNotification(id: Int) {
        notificationManager.cancel(id)
    }

    /* Private helper methods */

    private fun getBuilder(channelId: String): NotificationCompat.Builder {
        getNotificationChannel(channelId) // creates the channel if needed
        // Below Android O the channel id is accepted but has no effect.
        return NotificationCompat.Builder(context, channelId)
    }

    private fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    /**
     * Get a [PendingIntent.getService] if the version is smaller than Android O,
     * and a [PendingIntent.getForegroundService] for greater
     */
    private fun getCompatForegroundService(requestCode: Int, intent: Intent): PendingIntent {
        // On O and later the service is started as a foreground service and must call
        // startForeground soon after starting.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getService(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    // item id takes precedence over url
    private fun getAdditionalActionData(data: Map<String, String>?): String? {
        // For example a map holding both click_action_item_id and click_action_url yields the item
        // id, and a null map yields null.
        return if (data != null && data.containsKey("click_action_item_id")) {
            data["click_action_item_id"]
        } else if (data != null && data.containsKey("click_action_url")) {
            data["click_action_url"]
        } else {
            null
        }
    }

    /**
     * Always returns an intent; falls back to opening the main activity
     * when no click action matches.
     */
    private fun getClickIntent(identifier: String?, data: Map<String, String>?): PendingIntent {
        // The detail is worked out even when there is no identifier, but it is only used when an
        // identifier is present.
        val byDetail = getAdditionalActionData(data)
        val intent = if (identifier != null) clickActionHelper.getIntent(identifier, byDetail) else null
        // A null identifier or no match from the helper both end in MainActivity, so a tap always
        // opens something.
        return if (intent == null) {
            // instead of null open main activity
            getOpenAppPendingIntent(context, false)
        } else {
            // The request code is derived from the intent's hash, so different deeplinks usually
            // get distinct PendingIntents.
            PendingIntent.getActivity(
                context,
                getDeeplinkRequestCode(intent),
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Builds the call-to-action button, or null if no intent matches.
     */
    private fun getClickAction(identifier: String?, data: Map<String, String>): NotificationCompat.Action? {
        if (identifier == null) return null

        val byDetail = getAdditionalActionData(data)
        val intent = clickActionHelper.getIntent(identifier, byDetail)
        if (intent == null) {
            return null
        } else {
            val pendingIntent = PendingIntent.getActivity(
                context,
                getDeeplinkActionRequestCode(data),
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // A missing action_text passes a null label to the button.
            return NotificationCompat.Action.Builder(0, data["action_text"], pendingIntent).build()
        }
    }

    /**
     * For example a hash of 12345 gives 12345 % 100 = 45 and code 545; different seeds can produce
     * the same code.
     */
    private fun getDeeplinkRequestCode(seed: Any): Int {
        return (Math.abs(seed.hashCode()) % 100) + 500
    }

    /**
     * Same formula offset to 600, seeded with the whole data map, for example a hash of 987 gives
     * 87 and code 687.
     */
    private fun getDeeplinkActionRequestCode(seed: Any): Int {
        return (Math.abs(seed.hashCode()) % 100) + 600
    }

    /**
     * With skipOnboarding the intent carries the extra and uses code 454, otherwise it carries
     * none and uses 450; the separate codes keep the two variants apart.
     */
    private fun getOpenAppPendingIntent(context: Context, skipOnboarding: Boolean = true): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            if (skipOnboarding) putExtra("skipOnboarding", true) // skip onboarding
        }

        return PendingIntent.getActivity(
            context,
            if (skipOnboarding) 454 else 450,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }


}
