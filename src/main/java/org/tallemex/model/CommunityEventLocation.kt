/*
 * Mutable coordinate pair whose latitude and longitude may each be null.
 */
package org.tallemex.model

data class CommunityEventLocation(
    var lat: Double?,
    var lon: Double?
)
