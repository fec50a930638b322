/*
 * Writes smart-tracking diagnostics to Timber at debug level, turning Play Services activity and
 * transition codes into short readable labels first. Activity updates and transitions are
 * formatted by joining each entry's labels into one line, while tracking status and messages are
 * logged as given.
 */
package org.tallemex.components.smarttracking

import android.content.Context
import android.location.Location
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import org.tallemex.components.location.LocationCache
import org.tallemex.model.TrackingStatus
import timber.log.Timber

class SmartTrackingLoggerImpl(
    context: Context,
    private val locationCache: LocationCache
) : SmartTrackingLogger {

    /**
     * Maps DetectedActivity type codes to labels; any other code, such as 42, becomes "No activity
     * match for 42" rather than failing.
     */
    private fun activityIntToString(activity: Int) = when (activity) {
        DetectedActivity.IN_VEHICLE -> "Vehicle"
        DetectedActivity.ON_BICYCLE -> "Bike"
        DetectedActivity.ON_FOOT -> "Foot"
        DetectedActivity.STILL -> "Still"
        DetectedActivity.UNKNOWN -> "Unknown"
        DetectedActivity.WALKING -> "Walking"
        DetectedActivity.RUNNING -> "Running"
        else -> "No activity match for $activity"
    }

    /**
     * Only enter and exit are named; any other value is logged with its raw number.
     */
    private fun activityTransitionIntToString(transition: Int) = when (transition) {
        ActivityTransition.ACTIVITY_TRANSITION_ENTER -> "Enter"
        ActivityTransition.ACTIVITY_TRANSITION_EXIT -> "Exit"
        else -> "Transition not found: $transition"
    }

    override suspend fun clearOldLogs() {
    }

    override fun logActivityTransitions(
        transitions: ActivityTransitionResult,
        suggestedAction: SmartTrackingComponent.SmartTrackingAction?,
    ) {
        // A null suggestion is printed as "null", so an empty result still shows in the log.
        Timber.d("Suggested action: $suggestedAction")
        // Each event renders as transition then activity, joined by commas, for example "Enter
        // Bike, Exit Still".
        Timber.d("Transitions: ${transitions.transitionEvents.joinToString(", ") {
            activityTransitionIntToString(it.transitionType) + " " +
                    activityIntToString(it.activityType)
        }}")
    }

    override fun logActivityUpdates(updates: ActivityRecognitionResult, isCycling: Boolean) {
        // Confidence is appended as a percentage per probable activity, giving a line such as
        // "Walking 80%, Still 20%".
        Timber.d("Activity updated (cycling=$isCycling): ${updates.probableActivities.joinToString(", ") { activityIntToString(it.type) + " " + it.confidence + "%" }}")
    }

    override fun logLocationUpdate(location: Location) {
    }

    override fun logTrackingState(state: TrackingStatus) {
        Timber.d("Tracking state: $state")
    }

    override fun logMessage(message: String) {
        Timber.d(message)
    }

    override fun install(context: Context) {
    }

    override fun uninstall(context: Context) {
    }

    override fun openLogs(context: Context) {
    }
}
