/*
 * Contract for recording smart-tracking diagnostics (activity recognition results, activity
 * transitions with the action they suggest, location fixes, tracking status and free text) plus
 * hooks that take a Context for setting up, removing and opening logs.
 */
package org.tallemex.components.smarttracking

import android.content.Context
import android.location.Location
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.ActivityTransitionResult
import org.tallemex.model.TrackingStatus

interface SmartTrackingLogger {

    suspend fun clearOldLogs()

    fun logActivityUpdates(updates: ActivityRecognitionResult, isCycling: Boolean)
    /**
     * suggestedAction is nullable, so a transition batch can be logged even when it leads to no
     * action.
     */
    fun logActivityTransitions(transitions: ActivityTransitionResult, suggestedAction: SmartTrackingComponent.SmartTrackingAction?)

    fun logLocationUpdate(location: Location)
    fun logTrackingState(state: TrackingStatus)
    fun logMessage(message: String)

    fun install(context: Context)
    fun uninstall(context: Context)
    fun openLogs(context: Context)
}
