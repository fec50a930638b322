/*
 * Bundles a bottom map padding with an optional list of coordinates.
 */
package org.tallemex.ui.main.places

import com.mapbox.mapboxsdk.geometry.LatLng

data class FocusablePointData(val bottomMapPadding: Double,
                              val latLngList: List<LatLng>?)
