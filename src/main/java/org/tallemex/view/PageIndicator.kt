/*
 * Draws a horizontal row of filled circles, one per item, with the circle at activeItemIndex in
 * the full indicator color and every other circle in the same color at reduced alpha. The color,
 * inactive opacity and radius are read from XML attributes once in init and baked into two paints.
 * onMeasure asks for one circle diameter of height plus padding, and onSizeChanged stores the size
 * left after padding, which onDraw uses to center the row. Setting numberOfItems or
 * activeItemIndex triggers a redraw, and in right-to-left locales the active slot is mirrored.
 */
package org.tallemex.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.min
import org.tallemex.R
import timber.log.Timber

class PageIndicator(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    /**
     * The direction comes from the default locale once at construction, not from this view's
     * resolved layout direction.
     */
    private val isLeftToRight = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR

    private val activePaint: Paint
    private val inactivePaint: Paint
    var numberOfItems = 0
        set(value) {
            field = value
            invalidate()
        }
    // width and height of the PageIndicator
    private var totalHeight = 0
    private var totalWidth = 0
    // width and height without padding
    private var availableHeight = 0
    private var availableWidth = 0

    /**
     * These defaults apply only when the matching XML attribute is absent.
     */
    private var indicatorColor: Int = ContextCompat.getColor(context, R.color.colorAccent)
    private var inactiveOpacity: Float = 0.9f
    private var radius = 20
    var activeItemIndex = 3
        set(value) {
            field = value
            invalidate()
        }

    init {
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.PageIndicator, 0, 0).apply {
            try {
                indicatorColor = getColor(R.styleable.PageIndicator_indicatorColor, indicatorColor)
                inactiveOpacity = getFloat(R.styleable.PageIndicator_inactiveOpacity, inactiveOpacity)
                radius = getDimensionPixelSize(R.styleable.PageIndicator_radius, radius)
            } finally {
                recycle()
            }
        }

        // Throws IllegalArgumentException during inflation when the attribute is outside 0 to 1.
        require(inactiveOpacity in (0.0f..1.0f)) { "inactiveOpacity must be >= 0 and <= 1" }

        activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = indicatorColor
        }
        inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            // For example, opacity 0.9 gives 255 * 0.9 = 229.5, truncated to alpha 229.
            color = ColorUtils.setAlphaComponent(indicatorColor, (MAX_ALPHA * inactiveOpacity).toInt())
        }
    }

    override fun getSuggestedMinimumHeight(): Int {
        // The height is one diameter, so radius 20 gives 40. Width is not overridden, so the
        // minimum width comes from View itself.
        return ceil(2.0 * radius).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        setMeasuredDimension(
            measureDimension(desiredWidth, widthMeasureSpec),
            measureDimension(desiredHeight, heightMeasureSpec)
        )
    }

    /**
     * EXACTLY keeps the spec size, AT_MOST caps the desired size at the limit, and UNSPECIFIED
     * takes the desired size. Only the first two can come out below the desired size and log the
     * warning.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        var result = MeasureSpec.getSize(measureSpec)

        when (specMode) {
            MeasureSpec.EXACTLY -> Unit
            MeasureSpec.AT_MOST -> result = min(desiredSize, result)
            else -> result = desiredSize
        }

        if (result < desiredSize) {
            Timber.e("The view is too small, the content might get cut")
        }

        return result
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        totalHeight = height
        totalWidth = width
        availableHeight = height - (paddingTop + paddingBottom)
        availableWidth = width - (paddingStart + paddingEnd)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each item gets a slot 4 * radius wide, and the row is centered with integer math. For
        // width 400, radius 20 and 3 items: 200 - 240 / 2 = 80.
        val offsetX = availableWidth / 2 - radius * 4 * numberOfItems / 2
        // Mirrors the active slot for right-to-left, so with 5 items index 1 is drawn at slot 3.
        val itemStart = if (isLeftToRight) activeItemIndex else numberOfItems - activeItemIndex - 1

        (1..numberOfItems).forEach {
            val zeroBasedIdx = it - 1
            // Radius is added here and again in drawCircle, which puts each center 2 * radius into
            // its slot. In the example the slots span 80 to 320, with centers at 120, 200 and 280.
            val cx = offsetX + zeroBasedIdx * radius * 4f + radius
            val cy = availableHeight / 2f
            canvas.drawCircle(
                cx + radius,
                cy,
                radius.toFloat(),
                if (zeroBasedIdx == itemStart) activePaint else inactivePaint
            )
        }
    }

    companion object {
        private const val MAX_ALPHA = 255
    }
}
