package org.tallemex.view.charts

/**
 * A point of the speed chart in view coordinates, with the slope (dx, dy) of its spline.
 */
data class DataPoint(
    val x: Float,
    val y: Float,
    var dx: Float = 0f,
    var dy: Float = 0f,
)

/**
 * Applies cubic splines to the data points in this list.
 */
fun List<DataPoint>.applyCubicSplines() {
    forEachIndexed { i, processedDataPoint ->
        var prevData: DataPoint? = null
        var nextData: DataPoint? = null

        if (i > 0) {
            prevData = this[i - 1]
        }

        if (i < size - 1) {
            nextData = this[i + 1]
        }

        val k = 5f
        if (prevData == null && nextData != null) {
            processedDataPoint.dx = (nextData.x - processedDataPoint.x) / k
            processedDataPoint.dy = (nextData.y - processedDataPoint.y) / k
        } else if (nextData == null && prevData != null) {
            processedDataPoint.dx = (processedDataPoint.x - prevData.x) / k
            processedDataPoint.dy = (processedDataPoint.y - prevData.y) / k
        } else if (nextData != null && prevData != null) {
            processedDataPoint.dx = (nextData.x - prevData.x) / k
            processedDataPoint.dy = (nextData.y - prevData.y) / k
        }
    }
}
