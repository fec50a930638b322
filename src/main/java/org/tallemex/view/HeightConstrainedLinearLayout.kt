/*
 * Caps this layout's height at a dimension read once from its styleable attributes. onMeasure
 * keeps the parent's height spec when no cap is set or the parent already allows no more, and
 * otherwise measures with an AT_MOST cap.
 */
package org.tallemex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.math.roundToInt
import org.tallemex.R

class HeightConstrainedLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    private val maxHeight: Float

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.HeightConstrainedLinearLayout, 0, 0)
        try {
            // A value of -1 means the attribute is absent, which disables the cap.
            maxHeight = array.getDimension(0, -1f)
        } finally {
            array.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        // With a 200px cap, EXACTLY 500 or UNSPECIFIED becomes AT_MOST 200, while AT_MOST 150 is
        // passed through unchanged.
        val newHeightMeasureSpec = if (maxHeight < 0 ||
            (heightMode != View.MeasureSpec.UNSPECIFIED && parentHeight <= maxHeight.roundToInt())) {
            heightMeasureSpec
        } else {
            View.MeasureSpec.makeMeasureSpec(maxHeight.roundToInt(), View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
