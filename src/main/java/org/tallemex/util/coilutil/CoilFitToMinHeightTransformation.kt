/*
 * Draws the image onto a black canvas that is at least as wide as the requested pixel width and at
 * least minHeight tall. The scaled bitmap is stretched past the canvas and offset upward so that
 * it is cropped evenly at the top and bottom. The cache key, equality and hash depend only on
 * toLoad, so instances with different minHeight values count as equal.
 */
package org.tallemex.util.coilutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import coil.size.Dimension
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max
import kotlin.math.min

class CoilFitToMinHeightTransformation(
    private val toLoad: String,
    private val minHeight: Int,
) : Transformation {

    override val cacheKey: String
        get() = toLoad

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // With a 300 px requested width, a 200x100 input and minHeight 150: width is 300, height
        // is 150, extrawidth is 300 - min(300, 200) = 100 and centerX is 50. The input is scaled
        // to 300x250 and drawn 50 px up, which crops 50 px from the top and 50 px from the bottom.
        val width = max(if (size.width is Dimension.Pixels) (size.width as Dimension.Pixels).px else 0, input.width)
        val height = max(minHeight, input.height)
        val extrawidth = width - min(if (size.width is Dimension.Pixels) (size.width as Dimension.Pixels).px else input.width, input.width)
        val marginLeft = if (extrawidth < 0) 0 else extrawidth
        val centerX = if (marginLeft != 0) marginLeft / 2.0f else 0.0f

        val targetBitmap =
                Bitmap.createBitmap(
                        width,
                        height,
                        input.config ?: Bitmap.Config.ARGB_8888
                )

        val canvas = Canvas(targetBitmap)

        canvas.drawColor(Color.BLACK)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val scaleBitmap = Bitmap.createScaledBitmap(input, width, height + marginLeft, true)
        canvas.drawBitmap(scaleBitmap, 0.0f, -centerX, paint)

        return targetBitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is CoilFitToMinHeightTransformation && other.toLoad == this.toLoad
    }

    override fun hashCode(): Int {
        return toLoad.hashCode()
    }
}
