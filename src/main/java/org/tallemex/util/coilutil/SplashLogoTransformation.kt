/*
 * Scales a logo while keeping its aspect ratio. Portrait or square images get a height capped at
 * boundsWidth / 1.5, and wider images fill boundsWidth. Equality and hash use only toLoad, while
 * the cache key also includes both bounds.
 */
package org.tallemex.util.coilutil

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.min

class SplashLogoTransformation(
    private val toLoad: String,
    private val boundsHeight: Int,
    private val boundsWidth: Int
) : Transformation {

    override val cacheKey: String
        get() = toLoad + boundsHeight + boundsWidth

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val drawableWidth = input.width
        val drawableHeight = input.height
        // With boundsWidth 600 and boundsHeight 500, scaledHeight is min(500, 400) = 400, so a
        // 200x300 input becomes 266x400 after integer division.
        val scaledHeight = min(boundsHeight, (boundsWidth / 1.5).toInt())
        val bitmap =
            if (drawableHeight >= drawableWidth) {
                Bitmap.createScaledBitmap(
                    input, drawableWidth * scaledHeight / drawableHeight, scaledHeight, true)
            } else {
                val tempH = drawableHeight * boundsWidth / drawableWidth
                Bitmap.createScaledBitmap(input, boundsWidth, tempH, true)
            }
        return bitmap
    }


    override fun equals(other: Any?): Boolean {
        return other is SplashLogoTransformation && other.toLoad == this.toLoad
    }

    override fun hashCode(): Int {
        return toLoad.hashCode()
    }
}
