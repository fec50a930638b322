/*
 * Keeps the app's internal settings in an encrypted SharedPreferences file named "isr". These
 * include per-dataset version strings, device identifiers and hashes, the community radius, a
 * newsletter email, a reset counter and a freemium map location. The file is opened lazily on
 * first use and is recreated empty if opening fails. Missing numbers are stored or detected
 * through sentinel values and exposed as null. Changing the freemium location also cancels the
 * offline "freemium_area" download and, for a non-null location, records a new area and queues its
 * download.
 */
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

/**
 * The analytics component is used only when a changed freemium location triggers an automatic
 * download.
 */
class DefaultInternalSettingsRepository(
    context: Context,
    private val analytics: AnalyticsComponent
) : InternalSettingsRepository {

    /**
     * Nothing touches the file until the first property read or write, so constructing the
     * repository does no disk or keystore work.
     */
    private val prefs: SharedPreferences by lazy {
        // The key is not tied to user authentication, so settings can be read without an unlock
        // prompt.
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
            // Deleting the file drops every stored value, so all version strings read as null
            // afterwards, and the next deviceId read generates a new UUID.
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

    override var lastAppVersion: Int?
        get() {
            // A -1 default turns an absent key into null. Any stored negative value also reads as
            // null: storing -5 reads back as null.
            val versionCode = prefs.getInt(APP_VERSION, -1)
            return if (versionCode < 0) null else versionCode
        }
        set(code) {
            prefs.edit {
                // A null code writes -1 instead of removing the key, which the getter reports as
                // null.
                putInt(APP_VERSION, code ?: -1)
            }
        }

    override var trackVersion: String?
        get() = prefs.getString(TRACK_VERSION, null)
        set(version) {
            // The helper stores the string, and per SharedPreferences a null value removes the
            // key, so the getter then returns null.
            putString(TRACK_VERSION, version)
        }

    override var userVersion: String?
        get() = prefs.getString(USER_VERSION, null)
        set(version) {
            putString(USER_VERSION, version)
        }

    override var pingPointVersion: String?
        get() = prefs.getString(PING_POINT_VERSION, null)
        set(version) {
            putString(PING_POINT_VERSION, version)
        }

    override var pingCategoriesVersion: String?
        get() = prefs.getString(PING_CATEGORIES_VERSION, null)
        set(version) {
            putString(PING_CATEGORIES_VERSION, version)
        }

    override var layersVersion: String?
        get() = prefs.getString(LAYERS_VERSION, null)
        set(version) {
            putString(LAYERS_VERSION, version)
        }

    override var eventsVersion: String?
        get() = prefs.getString(EVENTS_VERSION, null)
        set(version) {
            putString(EVENTS_VERSION, version)
        }

    override var subscriptionVersion: String?
        get() = prefs.getString(SUBSCRIPTION_VERSION, null)
        set(version) {
            putString(SUBSCRIPTION_VERSION, version)
        }

    override var freeAreasVersion: String?
        get() = prefs.getString(FREE_AREAS_VERSION, null)
        set(version) {
            putString(FREE_AREAS_VERSION, version)
        }

    override var settingsVersion: String?
        get() = prefs.getString(SETTINGS_VERSION, null)
        set(version) {
            putString(SETTINGS_VERSION, version)
        }

    /**
     * Reads 0 when no update time has been stored.
     */
    override var lastTimelineUpdate: Long
        get() = prefs.getLong(COMMUNITY_UPDATED, 0L)
        set(lastUpdate) {
            prefs.edit { putLong(COMMUNITY_UPDATED, lastUpdate) }
        }

    override var timelineVersion: String?
        get() = prefs.getString(TIMELINE_VERSION, null)
        set(version) {
            putString(TIMELINE_VERSION, version)
        }

    /**
     * Each event id gets its own key, e.g. id "42" is stored under "cv_42". These keys accumulate
     * per distinct id until reset() clears them.
     */
    override fun getCommunityEventDetailsVersion(id: String) = prefs.getString(COMMUNITY_VERSION_PREFIX + id, null)

    override fun setCommunityEventDetailsVersion(id: String, version: String?) {
        // Passing a null version removes that event's key.
        putString(COMMUNITY_VERSION_PREFIX + id, version)
    }

    override var hiddenTagsVersion: String?
        get() = prefs.getString(HIDDEN_TAGS_VERSION, null)
        set(version) {
            putString(HIDDEN_TAGS_VERSION, version)
        }

    override var statisticsOrderVersion: String?
        get() = prefs.getString(STATISTICS_ORDER_VERSION, null)
        set(version) {
            putString(STATISTICS_ORDER_VERSION, version)
        }

    override var profileElementsVersion: String?
        get() = prefs.getString(PROFILE_ELEMENTS_VERSION, null)
        set(version) {
            putString(PROFILE_ELEMENTS_VERSION, version)
        }

    override var hiddenTimelineVersion: String?
        get() = prefs.getString(HIDDEN_TIMELINE_VERSION, null)
        set(version) {
            putString(HIDDEN_TIMELINE_VERSION, version)
        }

    override var favoritesVersion: String?
        get() = prefs.getString(FAVORITES_VERSION, null)
        set(version) {
            putString(FAVORITES_VERSION, version)
        }

    override var partnerProductsVersion: String?
        get() = prefs.getString(PARTNER_PRODUCTS_VERSION, null)
        set(version) {
            putString(PARTNER_PRODUCTS_VERSION, version)
        }

    override var firebaseToken: String?
        get() {
            return prefs.getString(FCM_TOKEN, null)
        }
        set(token) {
            putString(FCM_TOKEN, token)
        }

    override var deviceId: String
        get() {
            // On the first read with no stored id, the getter creates a random UUID and writes it
            // through the setter, so later reads return the same value.
            return prefs.getString(DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
                deviceId = it
            }
        }
        set(deviceId) {
            putString(DEVICE_ID, deviceId)
        }

    override fun resetDeviceId() {
        // Replaces the stored id, so every later deviceId read returns this new UUID.
        val deviceId = UUID.randomUUID().toString()
        this.deviceId = deviceId
    }

    override var deviceHash: String?
        get() = prefs.getString(DEVICE_HASH, null)
        set(hash) {
            putString(DEVICE_HASH, hash)
        }

    override var settingsHash: String?
        get() = prefs.getString(SETTINGS_HASH, null)
        set(hash) {
            putString(SETTINGS_HASH, hash)
        }

    override var communityRadius: Int
        get() {
            // Falls back to 50 when no radius has been stored.
            return prefs.getInt(COMMUNITY_RADIUS, 50)
        }
        set(value) {
            // The edit is applied asynchronously, like the edit {} blocks elsewhere. The new value
            // is visible to reads at once.
            prefs.edit().putInt(COMMUNITY_RADIUS, value).apply()
        }

    override var communityRadiusVersion: String?
        get() {
            return prefs.getString(COMMUNITY_RADIUS_VERSION, null)
        }
        set(version) {
            prefs.edit().putString(COMMUNITY_RADIUS_VERSION, version).apply()
        }

    /**
     * Both dependencies are resolved from Koin lazily, on their first use inside
     * setFreemiumLocation.
     */
    internal val mapDownloadManager: MapDownloadManager by KoinJavaComponent.inject(MapDownloadManager::class.java)
    private val downloadRepository: DownloadedAreaRepository by KoinJavaComponent.inject(DownloadedAreaRepository::class.java)

    override val freemiumLocation: LatLng?
        get() {
            val lat = getFreemiumLatitude()
            val lon = getFreemiumLongitude()

            // Both coordinates must be present; if only one key exists, the location is null.
            return if (lat == null || lon == null) null
            else LatLng(lat, lon)
        }

    override suspend fun setFreemiumLocation(location: LatLng?) {
        // The old location must be read before the writes below, otherwise the comparison would
        // see the new value.
        val oldLocation = freemiumLocation
        // The old value comes back at float precision, which is far finer than the 50 m threshold
        // used by isChanged.
        val changed = isChanged(oldLocation, location)

        // The new coordinates are stored even when the change is too small to count. The next
        // comparison is therefore against this value.
        setFreemiumLatitude(location?.latitude)
        setFreemiumLongitude(location?.longitude)

        if (changed) {
            Timber.d("The freemium location was changed.")
            // Cancelling happens for every counted change, including clearing the location to
            // null, which only cancels.
            mapDownloadManager.cancel("freemium_area")
            if (location != null) {
                analytics.trackEvent(AnalyticsEvents.OfflineMaps.downloadAutomatically("freemium_area"))
                // The download is queued in the insert callback, so the area record exists before
                // its download starts.
                downloadRepository.insert(downloadRepository.createFreemiumDownloadedArea(location)) {
                    mapDownloadManager.queueDownload("freemium_area", true)
                }
            }
        }
    }

    // -1000 marks a missing value
    private fun getFreemiumLatitude() = prefs.getFloat(FREEMIUM_LAT, -1000.0f)
        .takeIf { it > -1000.0f }?.toDouble()

    /**
     * Null removes the key rather than writing the sentinel. A stored latitude is always within
     * -90..90, so it never reaches -1000.
     */
    private fun setFreemiumLatitude(lat: Double?) {
        prefs.edit {
            if (lat != null) {
                putFloat(FREEMIUM_LAT, lat.toFloat())
            } else {
                remove(FREEMIUM_LAT)
            }
        }
    }

    /**
     * Uses the same -1000 sentinel as latitude. Real longitudes lie within -180..180.
     */
    private fun getFreemiumLongitude() = prefs.getFloat(FREEMIUM_LON, -1000.0f)
        .takeIf { it > -1000.0f }?.toDouble()

    /**
     * Null removes the key, so the longitude getter and freemiumLocation return null.
     */
    private fun setFreemiumLongitude(lon: Double?) {
        prefs.edit {
            if (lon != null) {
                putFloat(FREEMIUM_LON, lon.toFloat())
            } else {
                remove(FREEMIUM_LON)
            }
        }
    }

    /**
     * True when exactly one side is null, false when both are null. Otherwise true only beyond 50
     * metres: a 30 m move returns false and skips the download restart.
     */
    private fun isChanged(old: LatLng?, lng: LatLng?): Boolean {
        if (old == null && lng != null || lng == null && old != null) {
            return true
        } else if (old == null && lng == null) {
            return false
        }

        // Both values are non-null here, because the branches above returned for every case
        // involving null.
        return old!!.distanceTo(lng!!) > 50.0
    }

    override var freemiumLatitudeVersion: String?
        get() = prefs.getString(FREEMIUM_LAT_VERSION, null)
        set(version) {
            // Passing null removes the key, the same as the putString helper.
            prefs.edit {
                putString(FREEMIUM_LAT_VERSION, version)
            }
        }

    override var freemiumLongitudeVersion: String?
        get() = prefs.getString(FREEMIUM_LON_VERSION, null)
        set(version) {
            prefs.edit {
                putString(FREEMIUM_LON_VERSION, version)
            }
        }

    override var mapStylesVersion: String?
        get() = prefs.getString(MAP_STYLES_VERSION, null)
        set(version) {
            prefs.edit {
                putString(MAP_STYLES_VERSION, version)
            }
        }

    override var offersVersion: String?
        get() = prefs.getString(OFFERS_VERSION, null)
        set(version) {
            prefs.edit {
                putString(OFFERS_VERSION, version)
            }
        }

    override var customRoutesVersion: String?
        get() = prefs.getString(CUSTOM_ROUTES_VERSION, null)
        set(version) {
            prefs.edit {
                putString(CUSTOM_ROUTES_VERSION, version)
            }
        }

    override var newsletterEmail: String?
        get() = prefs.getString(EMAIL, null)
        set(email) {
            prefs.edit {
                putString(EMAIL, email)
            }
        }

    override var remainingResets: Int?
        get() {
            val resets = prefs.getInt(REMAINING_RESETS, -1)
            // A -1 sentinel, written by the setter for null, reads back as null. So does any
            // smaller value.
            return if (resets <= -1) null else resets
        }
        set(resets) {
            prefs.edit {
                putInt(REMAINING_RESETS, resets ?: -1)
            }
        }

    override fun registerChangeListener(onChanged: InternalSettingsRepository.ChangeListener) {
        // The listener is handed straight to SharedPreferences. SharedPreferences keeps only a
        // weak reference, so callers must hold their own reference for callbacks to keep arriving.
        prefs.registerOnSharedPreferenceChangeListener(onChanged)
    }

    /**
     * This must be the same instance that was registered for the removal to take effect.
     */
    override fun unregisterChangeListener(listener: InternalSettingsRepository.ChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun reset() {
        // Removes every key, including device id, hashes and freemium coordinates. It does not
        // cancel any running map download.
        prefs.edit().clear().apply()
    }

    private fun putString(key: String, value: String?) {
        prefs.edit {
            putString(key, value)
        }
    }

    companion object {
        /**
         * These strings are the stored key names. Renaming a constant leaves the old value
         * unreachable under the previous key.
         */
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
        private const val HIDDEN_TIMELINE_VERSION = "htlv"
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
