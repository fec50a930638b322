/*
 * Supplies a GpsRecorder when invoked by resolving it from the given component's Koin scope, using
 * the qualifier and parameter provider captured at construction.
 */
package org.tallemex.ui.track

import android.content.ComponentCallbacks

import org.tallemex.gpsanalysis.GpsRecorder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackActivitySpecialInlinedInjectDefaultClosure5(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GpsRecorder {
    override fun invoke(): GpsRecorder =
        callbacks.getKoinScope().get(qualifier, parameters)
}
