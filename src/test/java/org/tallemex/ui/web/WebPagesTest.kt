package org.tallemex.ui.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R

/** J107 the in-app web pages with their JavaScript bridge and their offline pages, J108 the plain web page. */
class WebPagesTest : AppTest() {

    private fun android.view.View.webView(): WebView? = when (this) {
        is WebView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
        else -> null
    }

    /** The web screen opened with [intent], its page started as a phone's web view starts it. */
    private fun open(intent: Intent): Pair<WebActivity, WebView> {
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val web = activity.window.decorView.webView()!!
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        return activity to web
    }

    /**
     * J16, J105, J106, J4: the app's own pages (the profile to edit, the heatmap, the terms, FAQ, about, credits) stay
     * in its web screen, with the bridge, rather than going out to the browser.
     */
    @Test
    fun theAppsOwnPagesStayInTheApp() {
        val pages = listOf(R.string.profile_url, R.string.faq_url, R.string.about_url, R.string.credits_url)
            .map { WebActivity.getIntent(app, app.getString(it)) } +
            WebActivity.getIntentForHeatMap(app) + WebActivity.getIntentForTermsOfService(app)
        for (page in pages) {
            val (activity, web) = open(page)
            assertEquals(page.getStringExtra("url"), shadowOf(web).lastLoadedUrl)
            assertNull(shadowOf(activity).nextStartedActivity)
            assertNotNull(shadowOf(web).getJavascriptInterface("Android"))
        }
    }

    /** With no network the terms, the heatmap and any other page show the offline pages shipped in the assets. */
    @Test
    fun withoutNetworkThePagesShowTheirOfflinePages() {
        val offline = mapOf(
            WebActivity.getIntentForTermsOfService(app) to "file:///android_asset/terms_en.html",
            WebActivity.getIntentForHeatMap(app) to "file:///android_asset/heatmap_error_page.html?" +
                Uri.encode(app.getString(R.string.profile_heatmap_offline)) + "&" +
                Uri.encode(app.getString(R.string.profile_heatmap_restore_connection)),
            WebActivity.getIntent(app, app.getString(R.string.faq_url)) to
                "file:///android_asset/web_error_page.html?" + Uri.encode(app.getString(R.string.web_error_title))
        )
        for ((page, offlinePage) in offline) {
            val (activity, web) = open(page)
            val client = shadowOf(web).webViewClient
            // the web view reports that the page could not be loaded (no network)
            val request = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(page.getStringExtra("url"))
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            client.onReceivedError(web, request, object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
                override fun getDescription() = "net::ERR_INTERNET_DISCONNECTED"
            })
            val shown = shadowOf(web).lastLoadedUrl
            assertTrue(shown, shown.startsWith(offlinePage))
            client.onPageStarted(web, shown, null)
            assertNull(shadowOf(activity).nextStartedActivity)
            app.assets.open(Uri.parse(shown).path!!.removePrefix("/android_asset/")).close()
        }
    }

    @Test
    fun plainPageLoads() {
        val url = app.getString(R.string.about_url)
        val activity = Robolectric.buildActivity(SimpleWebActivity::class.java, SimpleWebActivity.getIntent(app, url))
            .setup().get()

        assertEquals(url, shadowOf(activity.simpleWebView).lastLoadedUrl)
    }
}
