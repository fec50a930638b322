/*
 * Scroll view that returns false from both touch interception and touch handling while
 * scrollingEnabled is false, so it consumes no scroll gesture and children still get their
 * touches.
 */
package org.tallemex.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * ScrollView whose scrolling can be disabled or enabled.
 */
class ToggleableScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {

    /**
     * Checked on every touch event, so a change applies from the next event on.
     */
    var scrollingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollingEnabled) super.onInterceptTouchEvent(ev) else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollingEnabled) super.onTouchEvent(ev) else false
    }
}
