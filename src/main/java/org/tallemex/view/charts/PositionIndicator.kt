/*
 * Draws a layered circular marker onto a caller's canvas at a given center and radius. The layers
 * are a white filled disc, a thin translucent ring at the full radius, a bolder translucent ring
 * at 0.735 of it, and a solid dot at 0.647 of it. setColor can be called at any time to recolor
 * the dot and both rings, while the white base stays fixed.
 */
package org.tallemex.view.charts

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.graphics.ColorUtils

class PositionIndicator(mainColor: Int = Color.BLACK) {
    private val markerBasePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        this.style = Paint.Style.FILL
    }
    private val markerLightPaintThin: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.strokeWidth = 2f
        this.style = Paint.Style.STROKE
    }
    private val markerLightPaintBold: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.strokeWidth = 3f
        this.style = Paint.Style.STROKE
    }
    private val markerDarkPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
    }

    init {
        setColor(mainColor)
    }

    fun setColor(color: Int) {
        markerDarkPaint.color = color
        // 0x7F is alpha 127 of 255, just under half opacity.
        val lightColor = ColorUtils.setAlphaComponent(color, OPACITY_HEX_UNDER_50_PER)
        markerLightPaintThin.color = lightColor
        markerLightPaintBold.color = lightColor
    }

    /**
     * Later calls paint over earlier ones, so the white disc must come first. For radius 20 the
     * bold ring sits at 14.7 and the dot at 12.94.
     */
    fun draw(canvas: Canvas, x: Float, y: Float, radius: Float) {
        canvas.drawCircle(x, y, radius, markerBasePaint)
        canvas.drawCircle(x, y, radius, markerLightPaintThin)
        canvas.drawCircle(x, y, getOuterRadius(radius), markerLightPaintBold)
        canvas.drawCircle(x, y, getInnerRadius(radius), markerDarkPaint)
    }

    private fun getInnerRadius(fullRadius: Float) = 0.647f * fullRadius
    private fun getOuterRadius(fullRadius: Float) = 0.735f * fullRadius

    companion object {
        private const val OPACITY_HEX_UNDER_50_PER = 0x7F
    }
}
