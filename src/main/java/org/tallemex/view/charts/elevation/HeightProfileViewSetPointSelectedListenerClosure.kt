/*
 * Adapts a plain Kotlin lambda to OnPointSelected by passing each point straight to it.
 */
package org.tallemex.view.charts.elevation

internal class HeightProfileViewSetPointSelectedListenerClosure(
    private val listener: (HeightProfilePoint) -> Unit
) : OnPointSelected {

    override fun onPointSelected(point: HeightProfilePoint) {
        listener(point)
    }

}
