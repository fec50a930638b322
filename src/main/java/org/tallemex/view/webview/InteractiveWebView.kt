/*
 * Hosts a WebView with a progress bar in a vertical LinearLayout. Pages are kept on an
 * allow-listed set of hosts, and every other link is handed to an external ACTION_VIEW intent. The
 * WebViewClient records main-frame failures, redirects and the last failed URL. Those flags decide
 * whether the view stays visible and whether goBack may use history. A failing primary URL is
 * retried with the request's fallback URL; otherwise a local error page is loaded with its
 * messages in the query string. Callers begin with loadUrl(request), which resets history and
 * flags, and goBack answers through a callback because it first queries the page with JavaScript.
 */
package org.tallemex.view.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import org.tallemex.R
import org.tallemex.hasFineLocationPermission
import org.tallemex.sendEmail
import org.tallemex.startActivitySafely
import timber.log.Timber

class InteractiveWebView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Called from onShowFileChooser with both arguments non-null; its Boolean becomes the
     * chooser's answer, and a null handler makes the chooser return false.
     */
    var fileChooserHandler: ((ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Boolean)? = null
    // hosts whose pages may be shown inside the web view
    private val hostAllowList = listOf("velomaps.example", "tourstats.example")

    private val webView: WebView
    private val progressBar: View
    /**
     * Read from the styled attributes in init; when false, showProgress() never makes the bar
     * visible.
     */
    private var showProgress = true
    /**
     * Set in shouldOverrideUrlLoading and onReceivedError, and reset only in loadUrl; while either
     * is true, goBack reports false instead of navigating history.
     */
    private var hasRedirects = false
    private var hasErrors = false
    /**
     * Set on a main-frame error so onPageFinished keeps the WebView hidden when that same URL
     * finishes.
     */
    private var latestFailure: String? = null

    companion object {
        const val ERROR_PAGE = "file:///android_asset/web_error_page.html?"
    }

    /**
     * Kept so onReceivedError can match a failing URL against primaryUrl and find fallbackUrl.
     */
    private var initialRequest: InteractiveWebViewRequest? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.InteractiveWebView, 0, 0)
        try {
            // The current value true is the default, so a layout without the attribute shows
            // progress.
            showProgress = typedArray.getBoolean(0, showProgress)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading it throws.
            typedArray.recycle()
        }

        // The inflated layout must contain the webView and progress ids that the lookups below
        // require.
        inflate(context, R.layout.view_interactive_webview, this)
        orientation = VERTICAL //LinearLayout
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progress)

        if (!showProgress) {
            hideProgress()
        }

        //setup webview settings
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportMultipleWindows(true)

        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.d("Page finished: $url")
                hideProgress()
                // A failed main-frame load still finishes; if URL X failed, finishing X leaves the
                // view INVISIBLE, while the error page or fallback has a different URL and is
                // shown.
                if (url != latestFailure) {
                    webView.visibility = View.VISIBLE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                val uri = Uri.parse(url)
                // Also catches loads that never went through shouldOverrideUrlLoading, such as
                // redirects, stopping them before the progress bar appears.
                if (!isTrustedUri(uri)) {
                    Timber.w("The url $uri is not trusted and will be opened externally.")
                    webView.stopLoading()
                    loadUrlExternally(uri)
                    return
                }

                showProgress()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // check for mailto link
                val result = view?.hitTestResult
                // For EMAIL_TYPE the hit test extra is the bare address, so the mailto: scheme is
                // added before parsing.
                if (result != null && result.type == WebView.HitTestResult.EMAIL_TYPE) {
                    sendEmail(MailTo.parse("mailto:" + result.extra))
                    return true
                }

                //check if untrusted uri
                if (request != null) {
                    val uri = request.url
                    if (uri != null) {
                        if (!isTrustedUri(uri)) {
                            Timber.i("The url $uri is not trusted and will be opened externally.")
                            loadUrlExternally(uri)
                            return true
                        }
                    }
                }

                // isRedirect needs API 24, so on older versions redirects are never recorded and
                // goBack can still use history.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request != null && request.isRedirect()) {
                    hasRedirects = true
                }

                // Trusted URLs fall through to the default handling and load inside this WebView.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Subresource errors are only logged, so one broken image does not replace the
                // whole page.
                if (request?.isForMainFrame == true) {
                    webView.visibility = View.INVISIBLE
                    latestFailure = request.url?.toString()
                    hasErrors = true
                    Timber.d("Error loading %s", request.url)

                    // if failure is related to initial request and a fallback url exists
                    if (request.url.toString().startsWith(initialRequest?.primaryUrl ?: "")) {
                        Timber.d("Initial request failed. Checking for fallback.")
                        // With no fallback the let block is skipped and the error page is shown;
                        // if the fallback itself fails, its URL usually does not start with
                        // primaryUrl, so the second failure also ends in showError.
                        initialRequest?.fallbackUrl?.let {
                            Timber.d("Falling back to $it")
                            webView.loadUrl(it)
                            webView.originalUrl
                            return
                        }
                    }

                    showError(reason = null, technicalReason = error?.description?.toString())
                } else {
                    Timber.d("Error skipped: %s is a subresource.", request?.url)
                }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // Location is granted only for allow-listed origins and only when the app holds
                // fine location permission; the last argument false means the decision is not
                // retained.
                callback?.invoke(origin, isTrustedOrigin(origin) && context.hasFineLocationPermission(), false)
            }

            // Multiple windows are enabled, so new-window links arrive here; resultMsg is not
            // used: email links return false, and other non-empty URLs are opened externally and
            // return true.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                val url = view?.hitTestResult?.extra

                // check for mailto link
                val result = view?.hitTestResult
                if (result != null && result.type == WebView.HitTestResult.EMAIL_TYPE) {
                    sendEmail(MailTo.parse("mailto:" + url))
                    return false
                } else if (url?.isNotEmpty() == true) {
                    loadUrlExternally(url)
                    return true
                }

                return false
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                return if (filePathCallback != null && fileChooserParams != null) {
                    // A missing handler yields false.
                    fileChooserHandler?.invoke(filePathCallback, fileChooserParams) ?: false
                } else {
                    false
                }
            }
        }

        //config & inject js interface
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Null when the context is not an AppCompatActivity, and the interface then receives null.
        val appCompatActivity = context as? AppCompatActivity
        // Exposed to page JavaScript as window.Android.
        webView.addJavascriptInterface(InteractiveJavascriptInterface(context, appCompatActivity), "Android")
    }

    fun loadUrl(request: InteractiveWebViewRequest) {
        // History and flags are cleared so later goBack decisions reflect only this request.
        webView.clearHistory()
        hasErrors = false
        hasRedirects = false
        initialRequest = request
        webView.loadUrl(request.primaryUrl)
    }

    /**
     * Goes back to the previous webpage and reports via [callback] whether it was handled.
     * This is customized based on whether a back-button handler is implemented (window.backButton)
     * and on whether redirects or errors were detected, to prevent the app from getting stuck on a webview.
     */
    fun goBack(callback: (Boolean) -> Unit) {
        isDisplayedPageResponsibleForGoingBack { displayedPageHasGoBackHandler ->
            if (displayedPageHasGoBackHandler) {
                // The page handles back itself; the script result is ignored and handled is
                // reported immediately.
                webView.evaluateJavascript("javascript:window.backButton();") { }
                callback.invoke(true)
            } else if (hasRedirects || hasErrors) {
                Timber.d("Preventing back action b/c some errors or redirects might cause loops.")
                callback.invoke(false)
            } else if (webView.canGoBack()) {
                webView.goBack()
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        }
    }

    fun reload() {
        webView.reload()
    }

    private fun isDisplayedPageResponsibleForGoingBack(callback: (result: Boolean) -> Unit) {
        // evaluateJavascript returns the value as a JSON string, so a defined function yields the
        // text true and anything else yields false.
        webView.evaluateJavascript("javascript:(typeof window.backButton === 'function');") { result ->
            callback.invoke(true.toString() == result)
        }
    }

    private fun showError(reason: String?, technicalReason: String?) {
        // replace missing values with default ones
        val errorTitle = context.getString(R.string.web_error_title)
        val errorReason = reason ?: context.getString(R.string.web_error_description)

        // load error screen with given message
        val url = StringBuilder().apply {
            append(ERROR_PAGE)
            append(Uri.encode(errorTitle))
            append("&")
            append(Uri.encode(errorReason))
            append("&")
            append(Uri.encode(technicalReason ?: " "))
        }

        webView.loadUrl("$url")
    }

    private fun showProgress() {
        if (showProgress) {
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike showProgress(), this ignores the flag, so the bar can always be hidden.
     */
    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    private fun loadUrlExternally(uri: Uri) {
        context.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun loadUrlExternally(url: String) {
        val uri = Uri.parse(url)
        loadUrlExternally(uri)
    }

    private fun sendEmail(mailTo: MailTo) {
        val to = mailTo.to
        context.sendEmail(to, mailTo.subject, mailTo.body)
    }

    /**
     * Checks the host of an URI against the [hostAllowList].
     */
    private fun isTrustedUri(uri: Uri): Boolean {
        // accept same-page links
        if (uri.host == "") {
            return true
        }

        // Accepts an exact host or a subdomain: with domain.org listed, maps.domain.org matches
        // and otherdomain.org fails, because a dot must precede the listed host.
        for (trustedUrl in hostAllowList) {
            // A null host fails every iteration and the method returns false.
            val host = uri.host
            if (host != null && (host == trustedUrl || host.endsWith(".$trustedUrl"))) {
                return true
            }
        }
        return false
    }

    /**
     * Checks the given origin against the [hostAllowList].
     * A given origin "https://somesub.domain.org" will match "domain.org" and all of its subdomains,
     * but not "otherdomain.org".
     */
    private fun isTrustedOrigin(origin: String?): Boolean {
        // accept all local files
        if (origin == "file:///") {
            return true
        }
        for (trustedUrl in hostAllowList) {
            if (origin != null && (origin.removeSuffix("/").endsWith(".$trustedUrl") || origin.removeSuffix("/").endsWith("//$trustedUrl"))) {
                return true
            }
        }
        return false
    }
}
