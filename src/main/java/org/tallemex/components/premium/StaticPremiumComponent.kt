/*
 * Implements PremiumComponent so that full premium depends only on the "debugpremium" setting, not
 * on any purchase. When that flag is off, access at a location is granted within 3.5 km of the
 * stored freemium location or inside any cached free-area shape. The location-based LiveData
 * switches between a constant true and a stream of device locations whenever the flag changes. The
 * freemium location lives in InternalSettingsRepository and is observed through the inner
 * FreemiumLocationLiveData.
 */
package org.tallemex.components.premium

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.android.billingclient.api.Purchase
import com.mapbox.mapboxsdk.geometry.LatLng

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

import org.tallemex.components.location.LocationLiveData
import org.tallemex.mapbox.isPointInWkt
import org.tallemex.mapbox.toLatLng
import org.tallemex.mapbox.toLocation
import org.tallemex.repository.offline.FreeAreaCache
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsLiveData
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.worker.sync.settings.SettingsSyncWorker

class StaticPremiumComponent(
    private val context: Context,
    private val internalSettings: InternalSettingsRepository,
    private val settings: SettingsRepository,
    private val areaCache: FreeAreaCache,
    location: LocationLiveData
): PremiumComponent {

    private val customSettings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * A null or missing setting maps to false, so only an explicit true grants full access.
     */
    override val hasFullPremiumAccess = SettingsLiveData<Boolean>(settings, "debugpremium").map { it == true }

    override val hasPremiumAccessAtLocation = hasFullPremiumAccess
        .asFlow()
        .distinctUntilChanged()
        .transformLatest {
            val flow = if (it) {
                flowOf(true)
            } else {
                DefaultPremiumComponent.NullableLocationLiveData(location)
                    .asFlow()
                    .mapLatest { hasPremiumAccessAtLocation(it?.toLatLng()) }
                    .flowOn(Dispatchers.Default)
            }
            emitAll(flow)
        }
        .distinctUntilChanged()
        .asLiveData()

    /**
     * The LiveData is seeded with the stored value so it holds a value before any observer
     * activates it.
     */
    override val freemiumLocation: LiveData<LatLng?> = FreemiumLocationLiveData(getFreemiumLocationInternal(), internalSettings)

    /**
     * The date is computed when the flag emits rather than read from storage. When the flag is
     * true it is now plus 3 days (259,200,000 ms); otherwise it is null.
     */
    override val expirationDate = hasFullPremiumAccess.map { if (it) Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)) else null }

    override fun hasFullPremiumAccessSync(): Boolean {
        return settings.isDebugPremium
    }

    override fun hasPremiumAccessAtLocation(location: LatLng?): Boolean {
        if (hasFullPremiumAccessSync()) {
            return true
        }
        if (location == null) {
            return false
        }
        val fmLoc = getFreemiumLocationInternal()
        // Free access within 3.5 km of the chosen freemium location
        if (fmLoc != null && fmLoc.distanceTo(location) <= 3500.0) {
            return true
        }

        // An empty areaShapes list makes any() return false.
        return areaCache.areaShapes.any { isPointInWkt(it, location.toLocation()) }
    }

    override suspend fun setFreemiumLocation(location: LatLng?) {
        // The location is stored first, and SettingsSyncWorker is started only after that.
        internalSettings.setFreemiumLocation(location)
        SettingsSyncWorker.startWork(context)
    }

    override fun hasFreemiumLocationSync(): Boolean {
        return getFreemiumLocationInternal() != null
    }

    override fun enableSubscription(purchase: Purchase, callback: ((Boolean) -> Unit)?) {
        // Static subscription expires after ten seconds
        setExpirationDate(Date(System.currentTimeMillis() + 10000))
        callback?.invoke(true)
    }

    override fun getExpirationDateSync(): Date? {
        return if (hasFullPremiumAccessSync()) Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)) else null
    }

    override fun setExpirationDate(date: Date?) {
        customSettings.edit {
            // A null date is stored as -1.
            putLong(EXPIRATION, date?.time ?: -1)
        }
    }

    private fun getFreemiumLocationInternal(): LatLng? {
        return internalSettings.freemiumLocation
    }

    /**
     * The change listener is registered only while there are active observers. Values are posted
     * with postValue, so the listener may fire on any thread.
     */
    inner class FreemiumLocationLiveData(initialValue: LatLng?, private val settings: InternalSettingsRepository) : MutableLiveData<LatLng?>(initialValue) {

        val location: LatLng?
            get() = settings.freemiumLocation

        private val listener: InternalSettingsRepository.ChangeListener = object : InternalSettingsRepository.ChangeListener {
            override fun onChanged() {
                postValue(location)
            }
        }

        override fun onActive() {
            super.onActive()
            settings.registerChangeListener(listener)
            // Re-posting on activation delivers any change made while the listener was
            // unregistered.
            postValue(location)
        }

        override fun onInactive() {
            super.onInactive()
            settings.unregisterChangeListener(listener)
        }
    }

    companion object {
        private const val NAME = "dpc"
        private const val EXPIRATION = "expiration"
    }
}
