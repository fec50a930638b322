/*
 * Builds property animators for a view without starting them, so callers must call start(). One
 * loops a fade from opaque to transparent and back; the other plays a single scale pulse.
 */
package org.tallemex.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

fun getFadeInAndOutAnimation(view: View): ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f).apply {
    duration = 1400L
    interpolator = AccelerateDecelerateInterpolator()
    // Loops until cancelled. Each 1400 ms cycle runs alpha 1 → 0 → 1, so RESTART causes no visible
    // jump between cycles.
    repeatCount = ValueAnimator.INFINITE
    repeatMode = ValueAnimator.RESTART
}

fun getPulseAnimation(view: View): ObjectAnimator {
    val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.6f, 1f)
    val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.6f, 1f)
    return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
        duration = 800L
        interpolator = DecelerateInterpolator()
        repeatCount = 0
    }
}
