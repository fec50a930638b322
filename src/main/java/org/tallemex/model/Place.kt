/*
 * Checks a Poi's bike-sharing data for display, pickup and drop-off.
 */
package org.tallemex.model

/**
 * Returns true if any of the four fields is non-null, even when isFreeBike is false.
 */
fun Poi.containsBikeSharingOverviewInformation(): Boolean {
    val availableInformation = mutableListOf<Any>()
    bikeSharingProvider?.let { availableInformation.add(it) }
    numberOfAvailableBikes?.let { availableInformation.add(it) }
    numberOfAvailableDocks?.let { availableInformation.add(it) }
    isFreeBike?.let { availableInformation.add(it) }
    return availableInformation.isNotEmpty()
}

/**
 * Elvis binds tighter than >, so a null bike count reads as 0; with 0 bikes and isFreeBike true,
 * pickup is still true.
 */
fun Poi.isAvailableForPickUp() = (numberOfAvailableBikes ?: 0 > 0) || isFreeBike == true

/**
 * A free bike never allows drop-off; otherwise docks above 0 or overloading allowed is enough.
 */
fun Poi.isAvailableForDropOff() =
    (numberOfAvailableDocks ?: 0 > 0 || allowOverloading == true) && isFreeBike != true
