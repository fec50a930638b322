/*
 * A CardView that takes every touch event for itself, so its child views never receive touches and
 * the card handles them instead.
 */
package org.tallemex.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView

class InterceptingCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
