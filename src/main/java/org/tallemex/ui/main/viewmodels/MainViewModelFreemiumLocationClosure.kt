/*
 * Returns the location only for users who are not premium. A null premium flag counts as not
 * premium, so only true yields null.
 */
package org.tallemex.ui.main.viewmodels

import com.mapbox.mapboxsdk.geometry.LatLng

internal object MainViewModelFreemiumLocationClosure : (LatLng?, Boolean?) -> LatLng? {
    override fun invoke(location: LatLng?, isPremium: Boolean?): LatLng? {
        return if (isPremium == true) {
            null
        } else {
            location
        }
    }
}
