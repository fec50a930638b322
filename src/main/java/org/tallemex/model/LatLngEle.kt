/*
 * Serializable coordinate with latitude, longitude and an optional integer elevation that defaults
 * to null.
 */
package org.tallemex.model

import java.io.Serializable

data class LatLngEle(val latitude: Double, val longitude: Double, val elevation: Int? = null) :
    Serializable
