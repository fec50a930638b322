/*
 * One saved route's row in the list: its identifiers, preview image, distance and duration already
 * formatted as text, and the route serialized to a string.
 */
package org.tallemex.model.routing

data class CustomRouteListAdapterDisplayDataCarousel(val uuid: String,
                                                     val name: String,
                                                     val previewUrl: String?,
                                                     val formattedDistanceMeters: String,
                                                     val formattedDurationSeconds: String,
                                                     val serializedRoute: String)
    : CustomRouteListAdapterDisplayData()
