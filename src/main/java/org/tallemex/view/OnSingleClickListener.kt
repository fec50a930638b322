/*
 * Forwards a click to the wrapped listener only when at least 200 ms have passed since the last
 * forwarded click.
 */
package org.tallemex.view

import android.view.View

/**
 * Debounce click events.
 */
class OnSingleClickListener(private val onClickListener: View.OnClickListener) : View.OnClickListener {

    constructor(listener: (View) -> Unit) : this(View.OnClickListener { listener.invoke(it) })

    override fun onClick(v: View) {
        val currentClickTimeMillis = System.currentTimeMillis()
        // A click forwarded at 1000 ms blocks all clicks until 1200 ms, and dropped clicks do not
        // extend that window.
        if (currentClickTimeMillis < previousClickTimeMillis + DELAY_MILLIS) {
            return
        }

        previousClickTimeMillis = currentClickTimeMillis
        onClickListener.onClick(v)
    }

    companion object {

        private const val DELAY_MILLIS = 200L
        /**
         * Kept in the companion, so this timestamp is shared by every instance: a click on one
         * button within 200 ms of another button's forwarded click is dropped too.
         */
        private var previousClickTimeMillis: Long = 0
    }
}
