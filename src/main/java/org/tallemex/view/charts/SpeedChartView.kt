/*
 * Draws speed against an integer index as a smoothed line chart inside a custom view. setData
 * copies the entries on the main dispatcher and caps each speed at 100. recalculateChart then
 * derives the index range, the vertical scale, the axis labels and the insets. It maps each entry
 * to pixels, passes the points through applyCubicSplines and posts a redraw. Size changes and
 * highlight toggles rerun the same recalculation, because the pixel mapping depends on both.
 * onDraw paints the guidelines, the curve and, if enabled, a marker at the last entry.
 */
package org.tallemex.view.charts

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import java.text.NumberFormat
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.ui.main.fragments.UnitSystem
import org.tallemex.view.getFloatPixels

class SpeedChartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val axisLabelPaint: Paint
    private val numberPaint: Paint

    private val guideLinePath: Path = Path()
    private val chartPaint: Paint
    private val predictionChartPaint: Paint
    private val guidelinePaint: Paint

    private var availableHeight: Int = 0
    private var totalHeight: Int = 0
    private var availableWidth: Int = 0
    private var totalWidth: Int = 0

    private var velocityUnit: String = context.getString(R.string.unit_kmh)

    private val currentSpeedBounds = Rect()
    private var axisLabelHeight: Int = 0

    private var primaryChartInsetEnd: Float = 0f
    private var primaryChartInsetTop: Float = 0f
    private var primaryChartInsetBottom: Float = 0f

    private val numberFormat = NumberFormat.getIntegerInstance()
    /**
     * Raw entries as set by setData; displayData holds their pixel positions and curve offsets,
     * rebuilt from this list on every recalculation.
     */
    private val dataSet = ArrayList<SpeedEntry>()
    private val displayData = ArrayList<DataPoint>()
    private val linePath = Path()
    private val positionIndicator = PositionIndicator()
    private var bottomAxisLabel: String? = null
    private var topAxisLabel: String? = null

    private var primaryColor: Int = Color.BLACK
    private var secondaryColor: Int = context.getColor(R.color.bordersLight)
    private var labelTextColor: Int = context.getColor(R.color.colorTextDefault)
    private var labelTextSize: Float = 17f
    private var guidelineColor: Int = context.getColor(R.color.bordersLight)
    private var guidelineWidth: Float = 1f
    private var currentLocationRadius: Float = 17f
    private var currentLocationEnabled: Boolean = false
    private var strokeWidth: Float = 3f
    private var speedTextSize: Float = 4f
    private var measuredVelocityMax: Float = 0f
    private var maxIndexValue: Int = 0
    private var minIndexValue: Int = 0
    private var indexDelta: Int = 0
    private var unitSystem: UnitSystem? = null

    init {
        chartPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
        }
        predictionChartPaint = Paint().apply {
            isAntiAlias = true
        }
        guidelinePaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }
        axisLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            typeface = Typeface.SANS_SERIF
        }

        // Resolves the theme's brandColor so it can serve as the default primaryColor; a theme
        // without a usable resource falls back to black.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.brandColor, typedValue, true)
        val brandColor = try {
            context.getColor(typedValue.resourceId)
        } catch (e: Resources.NotFoundException) {
            Color.BLACK
        }
        // The styled attributes are recycled in finally so the TypedArray is released even if a
        // read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.SpeedChartView, 0, 0).apply {
            try {
                primaryColor = getColor(R.styleable.SpeedChartView_primaryColor, brandColor)
                secondaryColor = getColor(R.styleable.SpeedChartView_secondaryColor, secondaryColor)
                labelTextColor = getColor(R.styleable.SpeedChartView_labelTextColor, labelTextColor)
                labelTextSize = getFloatPixels(R.styleable.SpeedChartView_labelTextSize, labelTextSize)
                guidelineColor = getColor(R.styleable.SpeedChartView_guidelineColor, guidelineColor)
                guidelineWidth = getFloatPixels(R.styleable.SpeedChartView_guidelineWidth, guidelineWidth)
                currentLocationRadius = getFloatPixels(R.styleable.SpeedChartView_currentLocationRadius, currentLocationRadius)
                currentLocationEnabled = getBoolean(R.styleable.SpeedChartView_currentLocationEnabled, currentLocationEnabled)
                strokeWidth = getFloatPixels(R.styleable.SpeedChartView_strokeWidth, strokeWidth)
                speedTextSize = getFloatPixels(R.styleable.SpeedChartView_speedTextSize, speedTextSize)
            } finally {
                recycle()
            }
        }

        // Paints are configured only after the attributes are read, since colors and sizes come
        // from them.
        numberPaint.color = labelTextColor
        chartPaint.color = primaryColor
        predictionChartPaint.color = secondaryColor
        positionIndicator.setColor(primaryColor)
        axisLabelPaint.color = labelTextColor
        axisLabelPaint.textSize = labelTextSize
        guidelinePaint.color = guidelineColor
        guidelinePaint.strokeWidth = guidelineWidth
        predictionChartPaint.strokeWidth = strokeWidth
        chartPaint.strokeWidth = strokeWidth
        numberPaint.textSize = speedTextSize
    }

    /**
     * Both mapping functions read totalWidth and totalHeight, so every display point must be
     * remapped after a resize.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        totalHeight = h
        totalWidth = w
        availableHeight = h - (paddingTop + paddingBottom)
        availableWidth = w - (paddingStart + paddingEnd)
        recalculateChart()
    }

    public fun highlightCurrentLocation(highlight: Boolean) {
        // Recalculates only on a real change, because the insets, and so every point, depend on
        // this flag.
        if (highlight != currentLocationEnabled) {
            currentLocationEnabled = highlight
            recalculateChart()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no data nothing is drawn at all, not even guidelines.
        if (!displayData.isEmpty()) {
            drawGuidelines(canvas)
            drawChart(canvas)
            drawCurrentSpeed(canvas)
        }
    }

    private fun drawCurrentSpeed(canvas: Canvas) {
        if (!currentLocationEnabled) return
        // Uses the last entry in list order, not the one with the largest index.
        val entry = dataSet.lastOrNull() ?: return
        val x = mapIndexToX(entry.xIndex.toFloat())
        val y = mapVelocityToY(entry.ySpeed.toFloat())
        positionIndicator.draw(canvas, x, y, currentLocationRadius)
        // The baseline sits one radius plus padding above the marker's centre, which is the space
        // the top inset reserves.
        canvas.drawText(numberFormat.format(entry.ySpeed), x, y - CURRENT_SPEED_PADDING - currentLocationRadius, numberPaint)
    }

    private fun drawChart(canvas: Canvas) {
        linePath.reset()
        for ((i, dp) in displayData.withIndex()) {
            val prev = if (i > 0) displayData[i - 1] else null
            when {
                // The path starts at the left edge at the first point's height, whatever that
                // point's x is.
                prev == null -> linePath.moveTo(0f, dp.y)
                else -> linePath.cubicTo(prev.x + prev.dx, prev.y + prev.dy, dp.x - dp.dx, dp.y - dp.dy, dp.x, dp.y)
            }
            if (i == displayData.size - 1 && currentLocationEnabled) {
                // A horizontal line in the secondary color runs from the right edge to the last
                // point at its height.
                canvas.drawLine(totalWidth.toFloat(), dp.y, dp.x, dp.y, predictionChartPaint)
            }
        }
        canvas.drawPath(linePath, chartPaint)
    }

    fun setData(newDataSet: List<SpeedEntry>, scope: CoroutineScope) {
        // Main.immediate runs the update at once when already on the main thread; otherwise it is
        // dispatched there. Either way, dataSet is only changed on the thread that draws it.
        scope.launch(Dispatchers.Main.immediate) {
            dataSet.clear()
            dataSet.addAll(newDataSet.map { speedEntry ->
                SpeedEntry(speedEntry.xIndex, min(speedEntry.ySpeed, 100))
            })
            recalculateChart()
        }
    }

    fun setUnitSystem(unitSystem: UnitSystem) {
        this.unitSystem = unitSystem
        // Labels only pick up the new unit on the next recalculateChart.
        velocityUnit = if (unitSystem == UnitSystem.METRIC) context.getString(R.string.unit_kmh)
        else context.getString(R.string.unit_mph)
    }

    private fun recalculateChart() {
        // An empty data set gives 0 for both index bounds and for the maximum speed.
        minIndexValue = dataSet.minByOrNull(SpeedEntry::xIndex)?.xIndex ?: 0
        maxIndexValue = dataSet.maxByOrNull(SpeedEntry::xIndex)?.xIndex ?: 0
        indexDelta = maxIndexValue - minIndexValue
        measuredVelocityMax = dataSet.maxByOrNull(SpeedEntry::ySpeed)?.ySpeed?.toFloat() ?: 0f
        // Labels are built before the insets because the end inset measures their width.
        bottomAxisLabel = "${numberFormat.format(0)} $velocityUnit"
        topAxisLabel = "${numberFormat.format(getMaxVelocity())} $velocityUnit"
        recalculateChartInsets()
        recalculateDataPoints()
    }

    private fun recalculateDataPoints() {
        val dispData: MutableList<DataPoint> = dataSet.mapTo(mutableListOf()) { s ->
            DataPoint(mapIndexToX(s.xIndex.toFloat()), mapVelocityToY(s.ySpeed.toFloat()))
        }
        // drawChart reads the dx and dy values from here as Bezier control offsets.
        dispData.applyCubicSplines()
        displayData.clear()
        displayData.addAll(dispData)
        // postInvalidate is used because the recalculation may run from onSizeChanged or from the
        // setData coroutine.
        postInvalidate()
    }

    private fun drawGuidelines(canvas: Canvas) {
        (0..getMaxVelocity().roundToInt() step 10).forEach { yGuideline ->
            guideLinePath.reset()
            // Guidelines fall every 10 units from 0 up to the rounded maximum; a maximum of 50
            // gives six lines at 0, 10 and so on up to 50.
            guideLinePath.moveTo(0f, mapVelocityToY(yGuideline.toFloat()))
            guideLinePath.lineTo(canvas.width.toFloat(), mapVelocityToY(yGuideline.toFloat()))
            canvas.drawPath(guideLinePath, guidelinePaint)
            // The bottom label is right-aligned with its baseline on the view's bottom edge,
            // inside the bottom inset.
            bottomAxisLabel?.let { label -> canvas.drawText(label, totalWidth.toFloat() - AXIS_LABEL_PADDING_HORIZONTAL, totalHeight.toFloat(), axisLabelPaint) }
            // The top label's baseline is a few pixels above the chart's top inset.
            topAxisLabel?.let { label -> canvas.drawText(label, totalWidth.toFloat() - AXIS_LABEL_PADDING_HORIZONTAL, primaryChartInsetTop - AXIS_LABEL_PADDING_VERTICAL, axisLabelPaint) }
        }
    }

    /**
     * At least the default max velocity; a higher measured max velocity is rounded up to the next `10` units.
     */
    private fun getMaxVelocity(): Float = ceil(max(measuredVelocityMax, getDefaultMaxVelocity()) / 10f) * 10f

    private fun recalculateTextBounds(speed: Int = 10) {
        val speedText = "$speed"
        // Measures the sample text "10" rather than the actual speed. Its height only sizes the
        // top inset.
        numberPaint.getTextBounds(speedText, 0, speedText.length, currentSpeedBounds)
        val axisLabelText = "10 $velocityUnit"
        val helperRect = Rect()
        axisLabelPaint.getTextBounds(axisLabelText, 0, axisLabelText.length, helperRect)
        axisLabelHeight = helperRect.height()
    }

    private fun recalculateChartInsets() {
        // With the highlight on, the right side leaves room for the wider axis label, padding on
        // both sides and the marker radius.
        primaryChartInsetEnd = if (currentLocationEnabled) {
            val guidelineLabelWidth = max(axisLabelPaint.measureText(bottomAxisLabel ?: "0"), axisLabelPaint.measureText(topAxisLabel ?: "0"))
            guidelineLabelWidth + AXIS_LABEL_PADDING_HORIZONTAL * 2 + currentLocationRadius
        } else {
            0f
        }
        // Must run before the top and bottom insets, which read the bounds it fills in.
        recalculateTextBounds()
        // With the highlight on, the top leaves room for the marker and the speed text above it;
        // otherwise only for the top axis label.
        primaryChartInsetTop = if (currentLocationEnabled) {
            currentSpeedBounds.height() +
                    currentLocationRadius +
                    CURRENT_SPEED_PADDING
        } else {
            axisLabelHeight + AXIS_LABEL_PADDING_VERTICAL
        }
        primaryChartInsetBottom = axisLabelHeight + AXIS_LABEL_PADDING_VERTICAL
    }

    private fun mapVelocityToY(velocity: Float): Float {
        val availableVerticalHeight = totalHeight - primaryChartInsetTop - primaryChartInsetBottom
        // Speed 0 maps to the chart bottom and the maximum to the inset top. Example: height 200,
        // insets 20 and 20, maximum 30: speed 15 gives 160 × 0.5 + 20 = 100.
        return availableVerticalHeight * ((getMaxVelocity() - velocity) / getMaxVelocity()) + primaryChartInsetTop
    }

    private fun mapIndexToX(index: Float): Float {
        val availableHorizontalWidth = totalWidth - getPrimaryChartInsetStart() - primaryChartInsetEnd
        // Divides by the largest index, so x is index / max × width. Example: width 400, no end
        // inset, max 50: index 25 gives 200. A max of 0 or less divides by 1 instead.
        return getPrimaryChartInsetStart() + availableHorizontalWidth * (index / (maxIndexValue.takeIf { it > 0 } ?: 1))
    }

    private fun getDefaultMaxVelocity(): Float {
        return 30f
    }

    private fun getPrimaryChartInsetStart(): Float {
        return 0f
    }

    companion object {
        /**
         * Raw pixel offsets, applied without any density scaling.
         */
        const val AXIS_LABEL_PADDING_HORIZONTAL = 10f
        const val AXIS_LABEL_PADDING_VERTICAL = 3f
        const val CURRENT_SPEED_PADDING = 5f
    }
}
