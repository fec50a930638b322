/*
 * Shows one web page in a full-screen WebView built in code, with the address passed as an intent
 * extra that getIntent sets and onCreate reads. If the address is missing, the activity closes;
 * otherwise JavaScript is turned on and the page loads. The back key steps through the page
 * history before the activity's own back handling runs.
 */
package org.tallemex.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

class SimpleWebActivity : AppCompatActivity() {

    /**
     * Returning false keeps every followed link loading inside this WebView.
     */
    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }
    }

    /**
     * Set at the start of onCreate, before the address check, so onKeyDown can always read it.
     */
    lateinit var simpleWebView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        simpleWebView = WebView(this)
        setContentView(simpleWebView)

        val requestUrl = intent.getStringExtra(EXTRA_URL)
        if (requestUrl == null) {
            Timber.w("CustomWebActivity was opened without request url.")
            finish()
        } else {
            simpleWebView.settings.javaScriptEnabled = true
            simpleWebView.webViewClient = webViewClient
            simpleWebView.loadUrl(requestUrl)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed only while the page history has an earlier page; after that,
        // the default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && simpleWebView.canGoBack()) {
            simpleWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * getIntent writes this key and onCreate reads it, so both must use the same value.
         */
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun getIntent(
            context: Context,
            url: String): Intent {
            return Intent(context, SimpleWebActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
            }
        }
    }
}
