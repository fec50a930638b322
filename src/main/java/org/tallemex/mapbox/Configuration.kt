package org.tallemex.mapbox

/**
 *  Layer ids in their priority order
 */
val prioritizedLayerList = listOf(
    LayerIds.PINGS_TRACKING,
    LayerIds.DOWNLOAD,
    LayerIds.FREEMIUM_SELECTION,
    LayerIds.SELECTED_POI,
    LayerIds.CURRENT_LOCATION,
    LayerIds.TOUR,
    LayerIds.FAVORITES,
    LayerIds.PINGS_OVERVIEW,
    LayerIds.FREEMIUM_AREA,
    LayerIds.FREE_AREAS,
    LayerIds.NAVIGATION_STOPS,
    LayerIds.NAVIGATION_ROUTE,
    LayerIds.REMOTE,
    LayerIds.HIGHLIGHT_RADIUS
)
