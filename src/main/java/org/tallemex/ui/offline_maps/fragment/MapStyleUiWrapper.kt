package org.tallemex.ui.offline_maps.fragment

import org.tallemex.model.MapStyle

/**
 * Wrapper for offline map style to be used by the corresponding adapter.
 */
data class MapStyleUiWrapper(
    val mapStyle: MapStyle,
    val isSelectable: Boolean,
    val showSeparator: Boolean,
    val strokeColor: Int
)
