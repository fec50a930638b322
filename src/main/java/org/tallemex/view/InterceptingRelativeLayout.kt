/*
 * A RelativeLayout whose children can be cut off from touches at run time. While
 * isIntercepting(true) is in force, every touch is taken by the layout itself instead of being
 * passed to its children.
 */
package org.tallemex.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class InterceptingRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var isIntercepting = false

    fun isIntercepting(isIntercepting: Boolean) {
        this.isIntercepting = isIntercepting
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isIntercepting
    }
}
