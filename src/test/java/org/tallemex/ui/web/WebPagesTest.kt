package org.tallemex.ui.web

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R

/** J107 the in-app web page with its JavaScript bridge, J108 the plain web page. */
class WebPagesTest : AppTest() {

    private fun android.view.View.webView(): WebView? = when (this) {
        is WebView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
        else -> null
    }

    @Test
    fun inAppPageLoadsWithTheBridge() {
        val url = app.getString(R.string.faq_url)
        val activity = Robolectric.buildActivity(WebActivity::class.java, WebActivity.getIntent(app, url)).setup().get()

        val web = shadowOf(activity.window.decorView.webView()!!)
        assertEquals(url, web.lastLoadedUrl)
        assertNotNull(web.getJavascriptInterface("Android"))
    }

    @Test
    fun plainPageLoads() {
        val url = app.getString(R.string.about_url)
        val activity = Robolectric.buildActivity(SimpleWebActivity::class.java, SimpleWebActivity.getIntent(app, url))
            .setup().get()

        assertEquals(url, shadowOf(activity.simpleWebView).lastLoadedUrl)
    }
}
