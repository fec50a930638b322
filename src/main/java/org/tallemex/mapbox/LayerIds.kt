/*
 * String ids for the map's layers, one constant per layer. Each value must stay unique, since they
 * share one id namespace. Most ids begin with "layer:" or "local:", while REMOTE has no prefix.
 */
package org.tallemex.mapbox

object LayerIds {
    const val PINGS_OVERVIEW = "layer:ping"
    const val PINGS_TRACKING = "layer:ping.tracking"
    const val CURRENT_LOCATION = "local:current.location"
    const val FAVORITES = "layer:favorites"
    const val SELECTED_POI = "local:selected.poi"
    const val SELECTED_HEIGHT_PROFILE_POINT = "local:selected.hp.point"
    const val HIGHLIGHT_RADIUS = "local:highlight.radius"
    const val NAVIGATION_OPTIONS = "local:navigation.opts"
    const val NAVIGATION_STOPS = "local:navigation.stops"
    const val NAVIGATION_ROUTE = "local:navigation.route"
    const val TRACKING = "local:tracking"
    const val FREE_AREAS = "layer:free_areas"
    const val REMOTE = "remote"
    const val FREEMIUM_AREA = "local:personal.freemium.area"
    const val FREEMIUM_SELECTION = "local:personal.freemium.selection"
    const val TOUR = "local:tour"
    const val DOWNLOAD = "local:download"
}
