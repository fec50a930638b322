package org.tallemex.util.coilutil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build
import coil.size.Size
import coil.transform.Transformation
import org.tallemex.R

class CoilBrandedLogoTransformation(
    private val context: Context,
    private val toLoad: String,
) : Transformation {

    override val cacheKey: String
        get() = toLoad

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val brandedWidth = context.resources.getDimensionPixelSize(R.dimen.branded_logo_width)
        val brandedHeight = context.resources.getDimensionPixelSize(R.dimen.branded_logo_height)
        val brandedAspectRatio = brandedWidth.toFloat() / brandedHeight.toFloat()

        val scaledBitmapToReturn: Bitmap
        val inputAspectRatio = input.width.toFloat() / input.height

        if (inputAspectRatio > brandedAspectRatio) {
            // Image will be cropped. Scale down to fit the width, then crop the height with a matrix
            val newHeight = (brandedWidth.toFloat() * input.height.toFloat() / input.width.toFloat())
            val scaledBitmap = Bitmap.createScaledBitmap(input, brandedWidth, newHeight.toInt(), true)
            val bottomCroppedBitmap = Bitmap.createBitmap(brandedWidth, brandedHeight, getConfig(scaledBitmap))
            val matrix = Matrix().also {
                it.setTranslate(0f, brandedHeight - newHeight)
            }
            applyMatrix(scaledBitmap, bottomCroppedBitmap, matrix)
            scaledBitmapToReturn = bottomCroppedBitmap

        } else if (inputAspectRatio < brandedAspectRatio) {
            // Image will be padded. Scale down to fit the height
            val newWidth = (brandedHeight.toFloat() * input.width.toFloat() / input.height.toFloat())
            val scaledBitmap = Bitmap.createScaledBitmap(input, newWidth.toInt(), brandedHeight, true)

            scaledBitmapToReturn = scaledBitmap
        } else {
            // Matching aspect ratios, the input is used as it is
            scaledBitmapToReturn = input
        }

        return scaledBitmapToReturn
    }

    override fun equals(other: Any?): Boolean {
        return other is CoilBrandedLogoTransformation && other.toLoad == this.toLoad
    }

    override fun hashCode(): Int {
        return toLoad.hashCode()
    }

    private fun applyMatrix(inBitmap: Bitmap, targetBitmap: Bitmap, matrix: Matrix) {
        val canvas = Canvas(targetBitmap)
        canvas.drawBitmap(inBitmap, matrix, Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG))
        canvas.setBitmap(null)
    }

    /**
     * Returns RGBA_F16 for RGBA_F16 bitmaps on API 26+ and ARGB_8888 for everything else,
     * so that no HARDWARE config is passed into bitmap creation.
     */
    private fun getConfig(inBitmap: Bitmap): Bitmap.Config {
        var config = Bitmap.Config.ARGB_8888
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Bitmap.Config.RGBA_F16 == inBitmap.config) {
                config = Bitmap.Config.RGBA_F16
            }
        }
        return config
    }
}
