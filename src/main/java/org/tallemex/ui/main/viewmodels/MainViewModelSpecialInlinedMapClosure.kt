/*
 * Picks the string that loads a map style: the inline styleDefinition when it is present,
 * otherwise the styleUrl.
 */
package org.tallemex.ui.main.viewmodels

import androidx.arch.core.util.Function

import org.tallemex.model.MapStyle

class MainViewModelSpecialInlinedMapClosure : Function<MapStyle, String> {
    override fun apply(mapStyle: MapStyle): String {
        return when {
            mapStyle.styleDefinition != null -> mapStyle.styleDefinition
            else -> mapStyle.styleUrl
        }
    }
}
