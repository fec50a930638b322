package org.tallemex.repository.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.UUID
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.offline.MapDownloadManager
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class DefaultInternalSettingsRepository(
    context: Context,
    private val analytics: AnalyticsComponent
) : InternalSettingsRepository {

    private val prefs: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .setUserAuthenticationRequired(false)
            .build()

        try {
            EncryptedSharedPreferences.create(
                context,
                "isr",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // The preferences file can't be opened - delete it and create a fresh one
            Timber.e(e, "EncryptedSharedPreferences corrupted, recreating")
            context.deleteSharedPreferences("isr")
            EncryptedSharedPreferences.create(
                context,
                "isr",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }

    override fun getLastAppVersion(): Int? {
        val versionCode = prefs.getInt(APP_VERSION, -1)
        return if (versionCode < 0) null else versionCode
    }

    override fun setLastAppVersion(code: Int?) {
        prefs.edit {
            putInt(APP_VERSION, code ?: -1)
        }
    }

    override fun getTrackVersion() = prefs.getString(TRACK_VERSION, null)

    override fun setTrackVersion(version: String?) {
        putString(TRACK_VERSION, version)
    }

    override fun getUserVersion() = prefs.getString(USER_VERSION, null)

    override fun setUserVersion(version: String?) {
        putString(USER_VERSION, version)
    }

    override fun getPingPointVersion() = prefs.getString(PING_POINT_VERSION, null)

    override fun setPingPointVersion(version: String?) {
        putString(PING_POINT_VERSION, version)
    }

    override fun getPingCategoriesVersion() = prefs.getString(PING_CATEGORIES_VERSION, null)

    override fun setPingCategoriesVersion(version: String?) {
        putString(PING_CATEGORIES_VERSION, version)
    }

    override fun getLayersVersion() = prefs.getString(LAYERS_VERSION, null)

    override fun setLayersVersion(version: String?) {
        putString(LAYERS_VERSION, version)
    }

    override fun getEventsVersion() = prefs.getString(EVENTS_VERSION, null)

    override fun setEventsVersion(version: String?) {
        putString(EVENTS_VERSION, version)
    }

    override fun getSubscriptionVersion() = prefs.getString(SUBSCRIPTION_VERSION, null)

    override fun setSubscriptionVersion(version: String?) {
        putString(SUBSCRIPTION_VERSION, version)
    }

    override fun getFreeAreasVersion() = prefs.getString(FREE_AREAS_VERSION, null)

    override fun setFreeAreasVersion(version: String?) {
        putString(FREE_AREAS_VERSION, version)
    }

    override fun getSettingsVersion() = prefs.getString(SETTINGS_VERSION, null)

    override fun setTimelineVersion(version: String?) {
        putString(TIMELINE_VERSION, version)
    }

    override fun getLastTimelineUpdate() = prefs.getLong(COMMUNITY_UPDATED, 0L)

    override fun setLastTimelineUpdate(lastUpdate: Long) {
        prefs.edit { putLong(COMMUNITY_UPDATED, lastUpdate) }
    }

    override fun getTimelineVersion() = prefs.getString(TIMELINE_VERSION, null)

    override fun getCommunityEventDetailsVersion(id: String) = prefs.getString(COMMUNITY_VERSION_PREFIX + id, null)

    override fun setCommunityEventDetailsVersion(id: String, version: String?) {
        putString(COMMUNITY_VERSION_PREFIX + id, version)
    }

    override fun setSettingsVersion(version: String?) {
        putString(SETTINGS_VERSION, version)
    }

    override fun getHiddenTagsVersion(): String? = prefs.getString(HIDDEN_TAGS_VERSION, null)

    override fun setHiddenTagsVersion(version: String?) {
        putString(HIDDEN_TAGS_VERSION, version)
    }

    override fun getStatisticsOrderVersion(): String? = prefs.getString(STATISTICS_ORDER_VERSION, null)

    override fun setStatisticsOrderVersion(version: String?) {
        putString(STATISTICS_ORDER_VERSION, version)
    }

    override fun getProfileElementsVersion(): String? = prefs.getString(PROFILE_ELEMENTS_VERSION, null)

    override fun setProfileElementsVersion(version: String?) {
        putString(PROFILE_ELEMENTS_VERSION, version)
    }

    override fun getHiddenTimelineVersion(): String? = prefs.getString(HIDDEN_TIMELINE_VERSION, null)

    override fun setHiddenTimelineVersion(version: String?) {
        putString(HIDDEN_TIMELINE_VERSION, version)
    }

    override fun getFavoritesVersion(): String? = prefs.getString(FAVORITES_VERSION, null)

    override fun setFavoritesVersion(version: String?) {
        putString(FAVORITES_VERSION, version)
    }

    override fun getPartnerProductsVersion(): String? = prefs.getString(PARTNER_PRODUCTS_VERSION, null)

    override fun setPartnerProductsVersion(version: String?) {
        putString(PARTNER_PRODUCTS_VERSION, version)
    }

    override fun getFirebaseToken(): String? {
        return prefs.getString(FCM_TOKEN, null)
    }

    override fun setFirebaseToken(token: String?) {
        putString(FCM_TOKEN, token)
    }

    override fun getDeviceId(): String {
        return prefs.getString(DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            setDeviceId(it)
        }
    }

    override fun resetDeviceId() {
        val deviceId = UUID.randomUUID().toString()
        setDeviceId(deviceId)
    }

    override fun getDeviceHash(): String? = prefs.getString(DEVICE_HASH, null)

    override fun setDeviceHash(hash: String?) {
        putString(DEVICE_HASH, hash)
    }

    override fun getSettingsHash(): String? = prefs.getString(SETTINGS_HASH, null)

    override fun setSettingsHash(hash: String?) {
        putString(SETTINGS_HASH, hash)
    }

    override fun setDeviceId(deviceId: String) {
        putString(DEVICE_ID, deviceId)
    }

    override fun setCommunityRadius(value: Int) {
        prefs.edit().putInt(COMMUNITY_RADIUS, value).apply()
    }

    override fun getCommunityRadius(): Int {
        return prefs.getInt(COMMUNITY_RADIUS, 50)
    }

    override fun setCommunityRadiusVersion(version: String?) {
        prefs.edit().putString(COMMUNITY_RADIUS_VERSION, version).apply()
    }

    override fun getCommunityRadiusVersion(): String? {
        return prefs.getString(COMMUNITY_RADIUS_VERSION, null)
    }

    internal val mapDownloadManager: MapDownloadManager by KoinJavaComponent.inject(MapDownloadManager::class.java)
    private val downloadRepository: DownloadedAreaRepository by KoinJavaComponent.inject(DownloadedAreaRepository::class.java)

    override fun getFreemiumLocation(): LatLng? {
        val lat = getFreemiumLatitude()
        val lon = getFreemiumLongitude()

        return if (lat == null || lon == null) null
        else LatLng(lat, lon)
    }

    override suspend fun setFreemiumLocation(location: LatLng?) {
        val oldLocation = getFreemiumLocation()
        val changed = isChanged(oldLocation, location)

        setFreemiumLatitude(location?.latitude)
        setFreemiumLongitude(location?.longitude)

        if (changed) {
            Timber.d("The freemium location was changed.")
            mapDownloadManager.cancel("freemium_area")
            if (location != null) {
                analytics.trackEvent(AnalyticsEvents.OfflineMaps.downloadAutomatically("freemium_area"))
                downloadRepository.insert(downloadRepository.createFreemiumDownloadedArea(location)) {
                    mapDownloadManager.queueDownload("freemium_area", true)
                }
            }
        }
    }

    // -1000 marks a missing value
    private fun getFreemiumLatitude() = prefs.getFloat(FREEMIUM_LAT, -1000.0f)
        .takeIf { it > -1000.0f }?.toDouble()

    private fun setFreemiumLatitude(lat: Double?) {
        prefs.edit {
            if (lat != null) {
                putFloat(FREEMIUM_LAT, lat.toFloat())
            } else {
                remove(FREEMIUM_LAT)
            }
        }
    }

    private fun getFreemiumLongitude() = prefs.getFloat(FREEMIUM_LON, -1000.0f)
        .takeIf { it > -1000.0f }?.toDouble()

    private fun setFreemiumLongitude(lon: Double?) {
        prefs.edit {
            if (lon != null) {
                putFloat(FREEMIUM_LON, lon.toFloat())
            } else {
                remove(FREEMIUM_LON)
            }
        }
    }

    private fun isChanged(old: LatLng?, lng: LatLng?): Boolean {
        if (old == null && lng != null || lng == null && old != null) {
            return true
        } else if (old == null && lng == null) {
            return false
        }

        return old!!.distanceTo(lng!!) > 50.0
    }

    override fun getFreemiumLatitudeVersion() = prefs.getString(FREEMIUM_LAT_VERSION, null)

    override fun setFreemiumLatitudeVersion(version: String?) {
        prefs.edit {
            putString(FREEMIUM_LAT_VERSION, version)
        }
    }

    override fun getFreemiumLongitudeVersion() = prefs.getString(FREEMIUM_LON_VERSION, null)

    override fun setFreemiumLongitudeVersion(version: String?) {
        prefs.edit {
            putString(FREEMIUM_LON_VERSION, version)
        }
    }

    override fun getMapStylesVersion() = prefs.getString(MAP_STYLES_VERSION, null)

    override fun setMapStylesVersion(version: String?) {
        prefs.edit {
            putString(MAP_STYLES_VERSION, version)
        }
    }

    override fun getOffersVersion() = prefs.getString(OFFERS_VERSION, null)

    override fun setOffersVersion(version: String?) {
        prefs.edit {
            putString(OFFERS_VERSION, version)
        }
    }

    override fun getCustomRoutesVersion() = prefs.getString(CUSTOM_ROUTES_VERSION, null)

    override fun setCustomRoutesVersion(version: String?) {
        prefs.edit {
            putString(CUSTOM_ROUTES_VERSION, version)
        }
    }

    override fun getNewsletterEmail() = prefs.getString(EMAIL, null)

    override fun setNewsletterEmail(email: String?) {
        prefs.edit {
            putString(EMAIL, email)
        }
    }

    override fun getRemainingResets(): Int? {
        val resets = prefs.getInt(REMAINING_RESETS, -1)
        return if (resets <= -1) null else resets
    }

    override fun setRemainingResets(resets: Int?) {
        prefs.edit {
            putInt(REMAINING_RESETS, resets ?: -1)
        }
    }

    override fun registerChangeListener(onChanged: InternalSettingsRepository.ChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(onChanged)
    }

    override fun unregisterChangeListener(listener: InternalSettingsRepository.ChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun reset() {
        prefs.edit().clear().apply()
    }

    private fun putString(key: String, value: String?) {
        prefs.edit {
            putString(key, value)
        }
    }

    companion object {
        private const val TRACK_VERSION = "tv"
        private const val USER_VERSION = "uv"
        private const val PING_POINT_VERSION = "ping_point_version"
        private const val PING_CATEGORIES_VERSION = "ping_categories_version"
        private const val TIMELINE_VERSION = "tlv"
        private const val COMMUNITY_VERSION_PREFIX = "cv_"
        private const val COMMUNITY_UPDATED = "lcu"
        private const val COMMUNITY_RADIUS = "cr"
        private const val LAYERS_VERSION = "lsv"
        private const val EVENTS_VERSION = "ev"
        private const val SUBSCRIPTION_VERSION = "subv"
        private const val FREE_AREAS_VERSION = "freeareasv"
        private const val DEVICE_HASH = "device_hash"
        private const val SETTINGS_VERSION = "sv"
        private const val SETTINGS_HASH = "settings_hash"
        private const val HIDDEN_TAGS_VERSION = "htv"
        private const val STATISTICS_ORDER_VERSION = "sov"
        private const val PROFILE_ELEMENTS_VERSION = "pev"
        private const val HIDDEN_TIMELINE_VERSION = "htv"
        private const val FAVORITES_VERSION = "favver"
        private const val PARTNER_PRODUCTS_VERSION = "pp_version"
        private const val FCM_TOKEN = "fcm_token"
        private const val APP_VERSION = "appVersion"
        private const val DEVICE_ID = "device_id"
        private const val COMMUNITY_RADIUS_VERSION = "crv"
        private const val FREEMIUM_LAT = "freemium_lat"
        private const val FREEMIUM_LON = "freemium_lon"
        private const val FREEMIUM_LAT_VERSION = "freemium_lat_version"
        private const val FREEMIUM_LON_VERSION = "freemium_lon_version"
        private const val MAP_STYLES_VERSION = "mapstylesversion"
        private const val OFFERS_VERSION = "offers_version"
        private const val CUSTOM_ROUTES_VERSION = "custom_routes_version"
        private const val EMAIL = "email"
        private const val REMAINING_RESETS = "remainingResets"
    }
}
