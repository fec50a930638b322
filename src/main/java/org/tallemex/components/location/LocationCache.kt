/*
 * Persists one location as JSON in private shared preferences and reads it back with a flag in its
 * extras that marks it as cached, which isFromCache checks.
 */
package org.tallemex.components.location

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle

/**
 * Caches the last location, keeps permanently available.
 */
class LocationCache(context: Context) {
    private val storage: SharedPreferences = context.getSharedPreferences("location", Context.MODE_PRIVATE)

    fun setLocation(location: Location) {
        val editor = storage.edit()
        // Each call overwrites the single stored entry; toJson gives null for NaN coordinates, and
        // storing null removes the entry.
        editor.putString("l", location.toJson())
        editor.apply()
    }

    val location: Location?
        get() {
            // Null when nothing is stored or the JSON cannot be parsed.
            val ret = storage.getString("l", null).getLocationFromJsonString()
            return ret?.apply {
                val extra = extras ?: Bundle()
                extra.putBoolean(KEY_IS_CACHED, true)
                extras = extra
            }
        }

    companion object {
        const val KEY_IS_CACHED = "isCached"
    }
}
