/*
 * Small view helpers: reading a dimension attribute as a float, wrapping click listeners in
 * OnSingleClickListener, showing or hiding a floating action button, and reporting visible adapter
 * positions while a nested scroll view scrolls.
 */
package org.tallemex.view

import android.content.res.TypedArray
import android.graphics.Rect
import android.view.View
import androidx.annotation.StyleableRes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

fun TypedArray.getFloatPixels(@StyleableRes index: Int, defaultValue: Float): Float {
    // The default is truncated to Int before the lookup and the result is whole pixels, so a
    // default of 2.7 yields 2f.
    return getDimensionPixelSize(index, defaultValue.toInt()).toFloat()
}

fun View.setOnSingleClickListener(l: View.OnClickListener) {
    setOnClickListener(OnSingleClickListener(l))
}

fun View.setOnSingleClickListener(l: (android.view.View) -> Unit) {
    setOnClickListener(OnSingleClickListener(l))
}

fun FloatingActionButton.showElseHide(show: Boolean) {
    if (show) show() else hide()
}

fun notifyAdapterItemVisible(scrollView: NestedScrollView, recyclerView: RecyclerView, callback: ((Int) -> Unit)) {
    val scrollBounds = Rect()
    scrollView.getHitRect(scrollBounds)

    // Replaces any scroll listener already set. On every scroll event it calls back once for each
    // position whose view holder is bound and at least partly visible, so the same position is
    // reported again and again.
    scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
        (0 until (recyclerView.adapter?.itemCount ?: 0)).forEach { position ->
            val v = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            // getLocalVisibleRect writes each view's visible rect into scrollBounds, replacing the
            // hit rect filled above.
            if (v?.getLocalVisibleRect(scrollBounds) == true) {
                callback(position)
            }
        }
    }
}
