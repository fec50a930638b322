/*
 * Keeps the activity-recognition connection in line with the user's smart tracking setting and a
 * remote feature flag, and turns activity intents into tracking hints.
 * validateAndAssertCorrectState turns the stored setting off and disconnects when the flag, Google
 * Play services or permissions are missing. Otherwise it connects through tryConnect. Transition
 * intents become a suggested start or pause, and recognition intents are reduced to a cycling yes
 * or no. Every vibration check needs the vibration flag and the matching per-event setting.
 */
package org.tallemex.components.smarttracking

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.hasSmartTrackingPermissions
import org.tallemex.repository.settings.SettingsRepository
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SmartTrackingComponent(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val featureFlagComponent: FeatureFlagComponent,
    private val logger: SmartTrackingLogger,
    private val analytics: AnalyticsComponent
) {
    private val trackingComponent: TrackingComponent by KoinJavaComponent.inject(TrackingComponent::class.java)

    /**
     * getSuggestedAction only ever returns TRACKING_START or TRACKING_PAUSE, or null.
     */
    enum class SmartTrackingAction {
        TRACKING_START, TRACKING_STOP, TRACKING_PAUSE
    }

    /**
     * Does nothing when the stored setting is already off, so a user who never enabled smart
     * tracking is never connected or logged.
     */
    fun validateAndAssertCorrectState() {
        if (isSmartTrackingEnabled() && featureFlagComponent.isSmartTrackingEnabled()) {
            if (SmartTrackingConnection.isGooglePlayServicesAvailable(context) && context.hasSmartTrackingPermissions()) {
                tryConnect()
            } else {
                // The setting is cleared as well as disconnected, so tryConnect will not reconnect
                // until the user enables it again.
                analytics.trackEvent(AnalyticsEvents.SmartTracking.disabledAutomatically())
                Timber.d("Turning off smart tracking, because preconditions are not met.")
                settingsRepository.isSmartTrackingEnabled = false
                SmartTrackingConnection.disconnect(context)
            }
        } else if (isSmartTrackingEnabled() && !featureFlagComponent.isSmartTrackingEnabled()) {
            Timber.d("Turning off smart tracking, because it's been deactivated by a feature flag.")
            analytics.trackEvent(AnalyticsEvents.SmartTracking.disabledAutomatically())
            settingsRepository.isSmartTrackingEnabled = false
            SmartTrackingConnection.disconnect(context)
        }
    }

    /**
     * Handle the activity intent data, if tracking is enabled and if it holds a transition result
     * suggest an action to pause or start tracking. Returns null if no action should be taken.
     */
    fun getSuggestedAction(activityIntent: Intent): SmartTrackingAction? {
        // extractResult is reached only after hasResult confirmed a transition result, which the
        // non-null assertion below relies on.
        if (isSmartTrackingEnabled()
            && ActivityTransitionResult.hasResult(activityIntent)) {
            val result = ActivityTransitionResult.extractResult(activityIntent)
            val transitionEvents = result!!.transitionEvents
            // The stop check runs first, so a batch holding both a walking enter and a cycling
            // enter yields TRACKING_PAUSE.
            if (transitionEvents.isStopEvent()) {
                return SmartTrackingAction.TRACKING_PAUSE
            } else if (transitionEvents.isStartEvent()) {
                return SmartTrackingAction.TRACKING_START
            }
        }
        return null;
    }

    /**
     * Handle the activity recognition intent data.
     * @return true if cycling was detected with a confidence of at least 50,
     * false otherwise,
     * null if the intent holds no activity recognition result
     */
    fun isCurrentlyCycling(intent: Intent): Boolean? {
        // Returns null for intents without a recognition result, letting callers tell "no data"
        // from "not cycling".
        val result = ActivityRecognitionResult.extractResult(intent) ?: return null

        // A cycling entry with confidence 49 gives false and one with 50 gives true, while other
        // activity types are ignored.
        val isCurrentlyCycling = result.probableActivities
            .filter { it.type == CYCLING_EVENT }
            .any { it.confidence >= 50 }

        // Logging happens for both outcomes, before the result is returned.
        logger.logActivityUpdates(result, isCurrentlyCycling)
        return isCurrentlyCycling
    }

    /**
     * Only connects while the stored setting is on, with no feature-flag or permission check here.
     */
    fun tryConnect() {
        if (isSmartTrackingEnabled()) {
            SmartTrackingConnection.connect(context)
        }
    }

    private fun List<ActivityTransitionEvent>.isStartEvent() =
        any { it.activityType == CYCLING_EVENT && it.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER }

    /**
     * Only ENTER transitions into walking, on foot or still count, and exit transitions are
     * ignored.
     */
    private fun List<ActivityTransitionEvent>.isStopEvent() =
        any { it.activityType in listOf(DetectedActivity.WALKING, DetectedActivity.ON_FOOT, DetectedActivity.STILL) && it.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER }

    private fun isSmartTrackingEnabled() = settingsRepository.isSmartTrackingEnabled

    fun shouldVibrateOnStart(): Boolean {
        return featureFlagComponent.isSmartTrackingVibrationEnabled()
                && settingsRepository.isSmartTrackingStartVibrationEnabled
    }

    fun shouldVibrateOnPause(): Boolean {
        return featureFlagComponent.isSmartTrackingVibrationEnabled()
                && settingsRepository.isSmartTrackingPauseVibrationEnabled
    }

    fun shouldVibrateOnResume(): Boolean {
        return featureFlagComponent.isSmartTrackingVibrationEnabled()
                && settingsRepository.isSmartTrackingResumeVibrationEnabled
    }

    companion object {
        /**
         * Both the transition check and the recognition check use this same cycling type.
         */
        private const val CYCLING_EVENT = DetectedActivity.ON_BICYCLE
    }
}
