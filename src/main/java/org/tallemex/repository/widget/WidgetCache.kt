/*
 * Keeps widget-related state in a private SharedPreferences file named "widget": a string set of
 * registered widget keys, the tracking status, and an active and a last track-data snapshot.
 * Registration builds each key as name, dash, id, and then rewrites the whole set inside one edit
 * block. The status is stored by its enum name and read back with valueOf. Track data is turned to
 * and from text through WidgetTrackData's toJson and fromJson.
 */
package org.tallemex.repository.widget

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import org.tallemex.model.TrackingStatus
import org.tallemex.model.WidgetTrackData

internal class WidgetCache(context: Context) {

    private val pref = context.getSharedPreferences("widget", Context.MODE_PRIVATE)

    fun registerWidget(widgetName: String, widgetId: Int) {
        pref.edit {
            // Copies the stored set before adding, so the instance returned by getStringSet is
            // never changed in place; registering a key that is already present leaves the set as
            // it was.
            val currentList = existingWidgets.toMutableSet()
            currentList += getWidgetKey(widgetName, widgetId)

            putStringSet(existingWidgetsKey, currentList)
        }
    }

    fun unregisterWidget(widgetName: String, widgetId: Int) {
        pref.edit {
            // Drops only the matching key; unregistering an unknown widget writes the same set
            // back.
            val newList = existingWidgets.filter {
                it != getWidgetKey(widgetName, widgetId)
            }.toSet()

            putStringSet(existingWidgetsKey, newList)
        }
    }

    fun isExisting(widgetName: String, widgetId: Int): Boolean {
        return existingWidgets.contains(getWidgetKey(widgetName, widgetId))
    }

    fun getTrackingStatus(): TrackingStatus? {
        // A stored name that no longer matches a TrackingStatus constant gives null instead of
        // throwing.
        return pref.getString(widgetCacheKeyTrackingStatus, null)?.let {
            try {
                TrackingStatus.valueOf(it)
            } catch(e: IllegalArgumentException) {
                null
            }
        }
    }

    fun setTrackingStatus(status: TrackingStatus) {
        pref.edit {
            putString(widgetCacheKeyTrackingStatus, status.toString())
        }
    }

    fun getActiveTrackData(): WidgetTrackData? {
        return pref.getString(widgetCacheKeyActiveTrackingData, null)?.let {
            WidgetTrackData.fromJson(it)
        }
    }

    fun setActiveTrackData(widgetTrackData: WidgetTrackData) {
        pref.edit {
            putString(widgetCacheKeyActiveTrackingData, widgetTrackData.toJson())
        }
    }

    fun getLastTrackData(): WidgetTrackData? {
        return pref.getString(widgetCacheKeyLastTrackData, null)?.let {
            WidgetTrackData.fromJson(it)
        }
    }

    fun setLastTrackData(widgetTrackData: WidgetTrackData?) {
        pref.edit {
            // Passing null to putString removes the key, so a null argument clears the last track
            // data.
            putString(widgetCacheKeyLastTrackData, widgetTrackData?.toJson())
        }
    }

    /**
     * Read fresh from preferences on every access; an absent key yields an empty set.
     */
    private val existingWidgets: Set<String> get() = pref.getStringSet(
        existingWidgetsKey, emptySet()
    ) ?: emptySet()

    /**
     * For example, name "clock" and id 7 give the key "clock-7".
     */
    private fun getWidgetKey(widgetName: String, widgetId: Int) = "$widgetName-$widgetId"

    companion object {
        const val existingWidgetsKey = "w-existing"
        const val widgetCacheKeyTrackingStatus = "w-ts"
        const val widgetCacheKeyActiveTrackingData = "w-atd"
        const val widgetCacheKeyLastTrackData = "w-lta"
    }
}
