/*
 * Lets an implementer receive window insets through a single call.
 */
package org.tallemex.adapter.profile

import android.view.WindowInsets

interface WindowInsetsConsumer {
    fun consumeWindowInsets(insets: WindowInsets)
}
