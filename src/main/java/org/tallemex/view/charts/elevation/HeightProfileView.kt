package org.tallemex.view.charts.elevation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.tallemex.R
import org.tallemex.getColorFromAttr
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

/**
 * The elevation profile of a route or ride: elevation over distance, drawn as a smooth line with a filled area below,
 * optional horizontal grid lines labelled in [unit], and a selection the user moves with a finger (reported to the
 * point selected listener).
 */
class HeightProfileView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var data: List<HeightProfilePoint> = emptyList()
    private var chartPoints: List<InternalHeightProfilePoint> = emptyList()
    private var steps: List<Step> = emptyList()
    private var selected: InternalHeightProfilePoint? = null
    private var pointSelectedListener: OnPointSelected? = null
    private var showGrid = false
    private var unit = ""
    private var calculation: Job? = null

    private val density = resources.displayMetrics.density
    private val primaryColor = context.getColorFromAttr(R.attr.brandColor).takeIf { it != 0 } ?: Color.BLACK
    private val secondaryColor = context.getColor(R.color.iconMedium)

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ColorUtils.setAlphaComponent(primaryColor, 0x40)
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = context.getColor(R.color.bordersLight)
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * density
        color = context.getColor(R.color.colorTextDefault)
    }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = primaryColor
    }
    private val markerBasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val path = Path()

    fun setData(points: List<HeightProfilePoint>, scope: CoroutineScope) {
        data = points
        recalculate(scope)
    }

    fun setShowGrid(showGrid: Boolean) {
        this.showGrid = showGrid
        invalidate()
    }

    fun setUnit(unit: String) {
        this.unit = unit
        invalidate()
    }

    fun setPointSelectedListener(listener: (HeightProfilePoint) -> Unit) {
        pointSelectedListener = HeightProfileViewSetPointSelectedListenerClosure(listener)
    }

    fun resetSelection() {
        selected = null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculate(data, w, h).let { (points, steps) -> chartPoints = points; this.steps = steps }
    }

    private fun recalculate(scope: CoroutineScope) {
        calculation?.cancel()
        val points = data
        calculation = scope.launch(Dispatchers.Main.immediate) {
            val w = width
            val h = height
            val (result, resultSteps) = withContext(Dispatchers.Default) { calculate(points, w, h) }
            if (width != w || height != h) return@launch // onSizeChanged has calculated the new size
            chartPoints = result
            steps = resultSteps
            selected = null
            invalidate()
        }
    }

    /** Maps the points to the chart area (distance to x, elevation to y), with the grid steps. */
    private fun calculate(points: List<HeightProfilePoint>, w: Int, h: Int): Pair<List<InternalHeightProfilePoint>, List<Step>> {
        if (points.isEmpty() || w <= 0 || h <= 0) return Pair(emptyList(), emptyList())
        val distances = FloatArray(points.size)
        for (i in 1 until points.size) distances[i] = distances[i - 1] + points[i - 1].distanceTo(points[i])
        val totalDistance = distances.last().takeIf { it > 0f } ?: 1f

        val minElevation = points.minOf { it.elevation }
        val maxElevation = points.maxOf { it.elevation }
        val step = gridStep(maxElevation - minElevation)
        val bottomValue = floor(minElevation / step.toFloat()).toInt() * step
        val topValue = max(ceil(maxElevation / step.toFloat()).toInt() * step, bottomValue + step)

        val top = paddingTop + labelPaint.textSize
        val bottom = h - paddingBottom - MARKER_RADIUS * density
        val start = paddingStart + MARKER_RADIUS * density
        val end = w - paddingEnd - MARKER_RADIUS * density
        val range = (topValue - bottomValue).toFloat()
        fun yOf(elevation: Int) = bottom - (elevation - bottomValue) / range * (bottom - top)

        val chart = points.mapIndexed { i, point ->
            InternalHeightProfilePoint(start + distances[i] / totalDistance * (end - start), yOf(point.elevation), distances[i], point)
        }.also { it.addControlPoints(SMOOTHNESS) }
        return Pair(chart, (bottomValue..topValue step step).map { Step(yOf(it), it) })
    }

    private fun gridStep(range: Int): Int =
        GRID_STEPS.firstOrNull { range / it < MAX_GRID_LINES } ?: GRID_STEPS.last()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val points = chartPoints
        if (points.isEmpty()) return

        if (showGrid) {
            steps.forEach { step ->
                canvas.drawLine(paddingStart.toFloat(), step.y, (width - paddingEnd).toFloat(), step.y, gridPaint)
                canvas.drawText("${step.step} $unit", paddingStart.toFloat(), step.y - GRID_LABEL_PADDING * density, labelPaint)
            }
        }

        // filled area below the line
        path.reset()
        path.moveTo(points.first().x, height.toFloat())
        path.lineTo(points.first().x, points.first().y)
        points.drop(1).forEach { addSegment(path, it) }
        path.lineTo(points.last().x, height.toFloat())
        path.close()
        canvas.drawPath(path, fillPaint)

        // the line, each segment in the colour of its end point
        points.zipWithNext().forEach { (previous, point) ->
            path.reset()
            path.moveTo(previous.x, previous.y)
            addSegment(path, point)
            linePaint.color = if (point.point.useSecondaryColor) secondaryColor else primaryColor
            canvas.drawPath(path, linePaint)
        }

        points.filter { it.point.isStartPoint || it.point.isEndPoint || it.point.isCurrentLocation }
            .forEach { drawMarker(canvas, it) }

        selected?.let { point ->
            canvas.drawLine(point.x, 0f, point.x, height.toFloat(), gridPaint)
            drawMarker(canvas, point)
            point.point.text?.let { canvas.drawText(it, point.x + GRID_LABEL_PADDING * density, labelPaint.textSize, labelPaint) }
        }
    }

    private fun addSegment(path: Path, point: InternalHeightProfilePoint) {
        val cp1 = point.controlPoint1
        val cp2 = point.controlPoint2
        if (cp1 != null && cp2 != null) path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, point.x, point.y)
        else path.lineTo(point.x, point.y)
    }

    private fun drawMarker(canvas: Canvas, point: InternalHeightProfilePoint) {
        canvas.drawCircle(point.x, point.y, MARKER_RADIUS * density, markerBasePaint)
        canvas.drawCircle(point.x, point.y, (MARKER_RADIUS - 2) * density, markerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (chartPoints.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val nearest = chartPoints.minByOrNull { abs(it.x - event.x) } ?: return true
                if (nearest != selected) {
                    selected = nearest
                    pointSelectedListener?.onPointSelected(nearest.point)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }

    private companion object {
        const val SMOOTHNESS = 0.2f
        const val MARKER_RADIUS = 6
        const val GRID_LABEL_PADDING = 2
        const val MAX_GRID_LINES = 4
        val GRID_STEPS = listOf(5, 10, 20, 50, 100, 200, 500, 1000)
    }
}
