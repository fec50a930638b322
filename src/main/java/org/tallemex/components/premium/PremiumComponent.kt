package org.tallemex.components.premium

import androidx.lifecycle.LiveData
import com.android.billingclient.api.Purchase
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date

/**
 * Access to premium features. Full access comes with a subscription; without one, access is granted at
 * locations near the user's freemium location or inside a free (sponsored) area.
 */
interface PremiumComponent {

    /** True while a subscription is in force. */
    val hasFullPremiumAccess: LiveData<Boolean>

    /** True while the user has full access or is at a location with free access. */
    val hasPremiumAccessAtLocation: LiveData<Boolean>

    /** The end of the subscription, null without one. */
    val expirationDate: LiveData<Date?>

    /** The freemium location the user picked, null if none. */
    val freemiumLocation: LiveData<LatLng?>

    fun hasFullPremiumAccessSync(): Boolean

    fun hasPremiumAccessAtLocation(location: LatLng?): Boolean

    fun getExpirationDateSync(): Date?

    fun setExpirationDate(date: Date?)

    suspend fun setFreemiumLocation(location: LatLng?)

    fun hasFreemiumLocationSync(): Boolean = freemiumLocation.value != null

    /** Hands the [purchase] to the server; [callback] tells whether it was verified. */
    fun enableSubscription(purchase: Purchase, callback: ((verified: Boolean) -> Unit)?)
}
