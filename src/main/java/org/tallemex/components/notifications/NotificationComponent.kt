/*
 * Declares the notification contract the app codes against: posting and dismissing by id, building
 * notifications for tracking, navigation, downloads, saved tracks and warnings, and looking up
 * channels by the string ids below.
 */
package org.tallemex.components.notifications

import android.app.Notification
import android.app.NotificationChannel

interface NotificationComponent {
    companion object {
        // general / fall back channel
        const val CHANNEL_GENERAL = "general"
        // navigation channel
        const val CHANNEL_NAVIGATION = "navigation"
        // tracking channel
        const val CHANNEL_TRACKING = "tracking"
        // warnings that need the attention
        const val CHANNEL_WARNINGS = "warnings"
        // background download channel for offline maps
        const val CHANNEL_DOWNLOAD = "download"
        // smart tracking channel
        const val CHANNEL_SMART_TRACKING = "smarttracking"
    }

    /**
     * Posting again with the same id replaces the earlier notification, and dismissNotification
     * removes it by that id.
     */
    fun postNotification(id: Int, notification: Notification)
    fun postNotification(id: Int, channelId: String, title: String, content: String)
    fun postComplexNotification(data: Map<String, String>)
    fun getNotification(channelId: String, title: String, content: String): Notification

    fun getRestoreTrackingNotification(): Notification
    fun getTrackingNotStartedNotification(): Notification
    fun getTrackingNotification(distance: Int, paused: Boolean): Notification
    fun getRoutingNotification(remainingDistance: Int, remainingTime: Int): Notification

    fun getDownloadNotification(progress: Int?, areaName: String?): Notification
    fun getTrackIsReadyNotification(trackId: String): Notification
    fun getTrackingStillActiveNotification(): Notification

    fun getSmartTrackingNotification(): Notification

    /**
     * Nullable so an implementation can report no channel for an id.
     */
    fun getNotificationChannel(id: String): NotificationChannel?
    fun dismissNotification(id: Int)
}
