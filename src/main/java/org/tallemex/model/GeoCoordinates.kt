package org.tallemex.model

import java.io.Serializable

data class GeoCoordinates(
    val latitude: Double,
    val longitude: Double
) : Serializable
