/*
 * Fills the user_agent string resource with a fixed number, formatted under Locale.US so the
 * digits stay stable across locales, then encodes spaces as %20.
 */
package org.tallemex.util

import android.content.Context
import java.util.Locale
import org.tallemex.R

/**
 * User-Agent Provider
 */
class DefaultUserAgentProvider(private val context: Context) : UserAgentProvider {
    override fun getUserAgent(): String {
        val format = context.getString(R.string.user_agent)
        val userAgent = String.format(Locale.US, format, 10082301)

        return userAgent.replace(" ", "%20")
    }
}
