/*
 * Extensions that start Coil loads into an ImageView through the shared loader from
 * Coil.imageLoader. Each one builds an ImageRequest that targets the view and returns the enqueued
 * Disposable, or returns null when there is nothing to load. They differ in the request options
 * and the Transformation they attach.
 */
package org.tallemex.util.coilutil

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ImageRequest
import coil.size.Scale

/**
 * Only the options passed change the request; null or default values leave the builder's defaults
 * in place, except crossfade, which is always set explicitly.
 */
fun ImageView.loadWithConfig(
    toLoad: Any?,
    imageScaleType: ImageView.ScaleType? = null,
    coilScaleType: Scale? = null,
    withCrossFade: Boolean = true,
    useCache: Boolean = true,
    imageSize: ImageSize? = null,
    fallback: Int? = null
): Disposable? {

    if (toLoad == null) return null
    imageScaleType?.let { this.scaleType = it }

    val loader = Coil.imageLoader(context)

    val request = ImageRequest.Builder(context).also {
        it.data(toLoad).target(this)
        it.crossfade(withCrossFade)

        imageSize?.let { size -> it.size(size.width, size.height) }

        // Disabling both policies stops Coil from reading or writing the memory and disk caches,
        // so each call fetches the image again.
        if (!useCache) {
            it.memoryCachePolicy(CachePolicy.DISABLED)
                .diskCachePolicy(CachePolicy.DISABLED)
        }

        // The same drawable resource is used as Coil's fallback and as its error image.
        fallback?.let { drawableResId ->
            it.fallback(drawableResId)
            it.error(drawableResId)
        }

        coilScaleType?.let { scale -> it.scale(scale) }

    }.build()

    return loader.enqueue(request)
}

fun ImageView.loadFitToMinHeightTransformation(
    toLoad: String?,
    minHeight: Int,
    customBuilderModifications: (ImageRequest.Builder.() -> Unit)? = null
): Disposable? {

    if (toLoad == null) return null

    val loader = Coil.imageLoader(context)

    val requestBuilder = ImageRequest.Builder(context).also {
        it.data(toLoad).target(this)
        // The custom modifications run before transformations is set, so any transformations they
        // set are replaced by the one below.
        customBuilderModifications?.let { invoke -> invoke(it) }
        it.transformations(CoilFitToMinHeightTransformation(toLoad, minHeight))
    }
    return loader.enqueue(requestBuilder.build())
}


fun ImageView.loadSplashScreenLogo(
    toLoad: String?,
    width: Int,
    height: Int
): Disposable? {

    if (toLoad == null) return null

    val loader = Coil.imageLoader(context)

    val requestBuilder = ImageRequest.Builder(context).also {
        it.data(toLoad).target(this)
        it.transformations(SplashLogoTransformation(toLoad, width, height))
    }

    this.scaleType = ImageView.ScaleType.CENTER_INSIDE
    this.adjustViewBounds = true
    return loader.enqueue(requestBuilder.build())
}

fun ImageView.loadBrandedLogo(
    toLoad: String?
): Disposable? {

    // A null logo hides the view rather than leaving an empty gap, and a non-null logo makes the
    // view visible again if an earlier call hid it.
    if (toLoad == null) {
        this.visibility = View.GONE
        return null
    } else {
        this.visibility = View.VISIBLE
    }

    val loader = Coil.imageLoader(context)

    val requestBuilder = ImageRequest.Builder(context).also {
        it.data(toLoad).target(this)
        it.transformations(CoilBrandedLogoTransformation(context, toLoad))
    }
    return loader.enqueue(requestBuilder.build())
}

fun ImageView.setNull() {
    this.setImageDrawable(null)
}
