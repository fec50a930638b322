/*
 * Wraps a PositionIndicator in a Drawable of fixed square size, so the indicator can be used
 * wherever a Drawable is expected, centred in a dimension-by-dimension box.
 */
package org.tallemex.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import org.tallemex.view.charts.PositionIndicator

class PositionIndicatorDrawable(color: Int, private val dimension: Int) : Drawable() {

    private val indicator = PositionIndicator(color)

    override fun getIntrinsicWidth(): Int {
        return dimension
    }

    override fun getIntrinsicHeight(): Int {
        return dimension
    }

    override fun draw(canvas: Canvas) {
        // Centre and radius come from the intrinsic size, not getBounds(), so with dimension 40 it
        // draws at (20, 20) with radius 20 whatever bounds are set.
        val cx = intrinsicWidth / 2
        val cy = intrinsicHeight / 2

        indicator.draw(
            canvas,
            cx.toFloat(),
            cy.toFloat(),
            intrinsicWidth / 2f
        )
    }

    /**
     * Alpha and colour filter requests have no effect on this drawable.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

}
