/*
 * Adds extensions that let an activity draw behind the system bars and let a view react to window
 * insets, starting from the padding it had when the listener was set.
 */
package org.tallemex

import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

fun AppCompatActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)

    WindowInsetsControllerCompat(window, window.decorView).run {
        isAppearanceLightStatusBars = true
    }
}

fun View.applyInsets(policy: InsetPolicy) {
    val originalPadding =
        Rect(
            paddingLeft, paddingTop,
            paddingRight, paddingBottom,
        )

    // The padding is captured once before the listener is registered, so every inset dispatch
    // passes the policy the same starting values.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v,
                                                      insets ->
        policy.apply(v, insets, originalPadding)
    }
}
