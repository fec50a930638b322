package org.tallemex.components.premium

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date

class AlwaysPremiumComponent : PremiumComponent {

    override val hasFullPremiumAccess = MutableLiveData(true)
    override val hasPremiumAccessAtLocation = MutableLiveData(true)

    override val expirationDate: LiveData<Date?> = MutableLiveData(null)
    override val freemiumLocation: LiveData<LatLng?> = MutableLiveData(null)

    override fun hasFullPremiumAccessSync(): Boolean {
        return true
    }

    override fun hasPremiumAccessAtLocation(location: LatLng?): Boolean {
        return true
    }

    override fun getExpirationDateSync(): Date? {
        return null
    }

    override fun setExpirationDate(date: Date?) {
    }

    override suspend fun setFreemiumLocation(location: LatLng?) = Unit
    override fun enableSubscription(purchase: Purchase, callback: ((verified: Boolean) -> Unit)?) = Unit
}
