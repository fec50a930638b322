/*
 * Maps known route profile keys to localized labels. Any other key is returned unchanged, so an
 * unlisted profile still shows as raw text.
 */
package org.tallemex.util

import android.content.Context
import org.tallemex.R

object StringUtils {
    fun getProfileString(context: Context, profile: String): String {
        return when (profile) {
            "balanced" -> context.getString(R.string.route_type_balanced)
            "easy" -> context.getString(R.string.route_type_easy)
            "fast" -> context.getString(R.string.route_type_fast)
            else -> profile
        }
    }
}
