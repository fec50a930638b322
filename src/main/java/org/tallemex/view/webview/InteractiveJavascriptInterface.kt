package org.tallemex.view.webview

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * The JavaScript bridge that [InteractiveWebView] hands to its pages as `Android`, holding the context and the
 * hosting activity.
 */
class InteractiveJavascriptInterface(
    private val context: Context,
    private val activity: AppCompatActivity?,
)
