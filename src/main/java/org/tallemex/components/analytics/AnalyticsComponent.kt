package org.tallemex.components.analytics

import android.content.Context
import androidx.core.content.edit
import java.util.LinkedList
import timber.log.Timber

/**
 * Analytics in the Matomo manner: events, screen views, outlinks and the app download, each sent with the
 * custom dimensions set so far (signed in, premium status). No analytics server is configured, so the hits
 * are kept locally: a bounded queue in memory, written to the debug log.
 */
class AnalyticsComponent(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    private val versionCode: Long = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
    } catch (e: Exception) {
        0L
    }

    private val dimensions = sortedMapOf<Int, String>()
    private val hits = LinkedList<String>()

    fun trackEvent(event: AnalyticsEvent) {
        record(
            "event category=${event.category} action=${event.action}" +
                (event.actionDetail?.let { " name=$it" } ?: "") +
                (event.numericValue?.let { " value=$it" } ?: "")
        )
    }

    fun trackScreenView(screenName: String, name: String? = null) {
        record("screen path=$screenName" + (name?.let { " title=$it" } ?: ""))
    }

    fun trackOutlink(url: String) {
        record("outlink url=$url")
    }

    /** Records the download of this app version, once per version. */
    fun trackDownload() {
        val key = "$KEY_DOWNLOADED$versionCode"
        if (prefs.getBoolean(key, false)) return
        prefs.edit { putBoolean(key, true) }
        record("download version=$versionCode")
    }

    fun setSignedInDimension(signedIn: Boolean) {
        setDimension(DIMENSION_SIGNED_IN, if (signedIn) "yes" else "no")
    }

    fun setPremiumDimension(status: String) {
        setDimension(DIMENSION_PREMIUM, status)
    }

    private fun setDimension(id: Int, value: String) = synchronized(hits) {
        dimensions[id] = value
    }

    private fun record(hit: String) = synchronized(hits) {
        val line = if (dimensions.isEmpty()) hit else "$hit dimensions=$dimensions"
        hits.add(line)
        if (hits.size > MAX_HITS) hits.removeFirst()
        Timber.d("Analytics: %s", line)
    }

    companion object {
        private const val NAME = "analytics"
        private const val KEY_DOWNLOADED = "downloaded:"
        private const val MAX_HITS = 200
        private const val DIMENSION_SIGNED_IN = 1
        private const val DIMENSION_PREMIUM = 2
    }
}
