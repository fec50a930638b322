/*
 * Reads the top system-bar inset through whichever API the running platform level supports.
 */
package org.tallemex

import android.os.Build
import android.view.WindowInsets

/**
 * getSystemWindowInsetTop was deprecated in API level 30
 */
@Suppress("DEPRECATION")
val WindowInsets.systemWindowInsetsTopCompat: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // systemBars() covers the status, navigation and caption bars, not the keyboard.
        getInsets(WindowInsets.Type.systemBars()).top
    } else {
        systemWindowInsetTop
    }
