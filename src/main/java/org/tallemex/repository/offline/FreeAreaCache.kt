/*
 * Stores area shape strings as a string set in a private SharedPreferences file, so duplicates
 * collapse to one and the read-back order is not kept.
 */
package org.tallemex.repository.offline

import android.content.Context
import android.content.SharedPreferences

class FreeAreaCache(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("fa-cache", Context.MODE_PRIVATE)

    val areaShapes: List<String>
        get() = prefs.getStringSet("shapes", null)?.toList() ?: emptyList()

    fun setAreaShapes(shapes: List<String>) {
        val edit = prefs.edit()
        edit.putStringSet("shapes", shapes.toSet())
        edit.apply()
    }
}
