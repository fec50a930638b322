@file:JvmName("BikeSharingRepositoryKt")

package org.tallemex.repository.bikesharing

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

// Bounds that collapse to this single point.
fun LatLng.toBounds(): LatLngBounds = LatLngBounds.from(latitude, longitude, latitude, longitude)
