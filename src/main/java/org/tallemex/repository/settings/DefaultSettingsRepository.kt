/*
 * Stores the app's settings, consent flags, unlock states, counters and generated identifiers in
 * the app's default SharedPreferences, and exposes each one as a typed property or getter/setter
 * pair of SettingsRepository. Every read goes straight to the preferences with a default for that
 * key. Every write is an asynchronous apply, so no setting values are cached, with one exception:
 * a LiveData for the track-upload consent. Keys come either from string resources resolved at
 * construction or from literal constants in the companion object. Callers get change notifications
 * through wrapper listeners, which a map keeps until they are unregistered.
 */
package org.tallemex.repository.settings

import android.content.Context
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import java.util.UUID
import org.tallemex.R
import org.tallemex.components.shop.wrapper.BillingWrapper.PurchaseMetadata
import org.tallemex.ui.main.fragments.DownloadPolicyOption
import org.tallemex.ui.main.fragments.UnitSystem

/**
 * Separate instances share only the underlying preferences file. Each sees the others' writes, but
 * each has its own listener map and its own track-upload LiveData.
 */
class DefaultSettingsRepository(context: Context) : SettingsRepository {

    /**
     * These keys are resolved once from string resources, so the context must be able to read
     * resources when the class is built. The stored key is the resource text, not the field name.
     */
    private val KEY_DOWNLOAD_POLICY = context.getString(R.string.download_policy_key)
    private val KEY_OFFLINE_ROUTING = context.getString(R.string.key_debug_offline_routing)
    private val KEY_OFFLINE_SEARCH = context.getString(R.string.key_debug_offline_search)
    private val KEY_LIVE_TRACKING = context.getString(R.string.key_live_tracking)
    private val KEY_KEEP_SCREEN_ON = context.getString(R.string.key_keep_screen_on)
    private val KEY_SHOW_FACEBOOK_EXTERNAL_CONTENT = context.getString(R.string.show_facebook_external_content_key)
    private val KEY_SHOW_TWITTER_EXTERNAL_CONTENT = context.getString(R.string.show_twitter_external_content_key)
    private val KEY_SMART_TRACKING_LOGGING = context.getString(R.string.key_smart_tracking_logs_enabled)
    private val KEY_SMART_TRACKING = context.getString(R.string.key_smart_tracking)
    private val KEY_SMART_TRACKING_VIBRATION_START = context.getString(R.string.key_smart_tracking_vibrate_start)
    private val KEY_SMART_TRACKING_VIBRATION_RESUME = context.getString(R.string.key_smart_tracking_vibrate_resume)
    private val KEY_SMART_TRACKING_VIBRATION_PAUSE = context.getString(R.string.key_smart_tracking_vibrate_pause)
    private val KEY_AUTOSTOP = context.getString(R.string.key_autostop)
    private val KEY_SHOW_GREEN_CIRCLE_ON_MAP = context.getString(R.string.key_show_green_circle_on_map)
    private val KEY_PING = context.getString(R.string.key_ping)
    private val KEY_SHOW_FIRST_TIME_PINGS_TRACK_ACTIVITY =
        context.getString(R.string.key_show_first_time_pings_track_activity)

    /**
     * SharedPreferences holds registered listeners only weakly. This map keeps a strong reference
     * to each wrapper, and that is what keeps it alive and receiving callbacks until
     * unregisterSettingsChangedListener removes it.
     */
    private val listenerMap = mutableMapOf<SettingsRepository.SettingChangedListener, OnSharedPreferenceChangeListener>()

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * This must be declared after preferences. Property initializers run in declaration order, and
     * hasAgreedToTrackUpload reads preferences, which would still be unset if this came first.
     */
    private val hasAgreedToTrackUploadLiveData: MutableLiveData<Boolean> = MutableLiveData(hasAgreedToTrackUpload())

    override fun hasUpdatedLegacyApp(): Boolean {
        // Only the key's presence matters. Any stored value, even 0, counts as an updated legacy
        // install.
        return preferences.contains(LEGACY_APP_STARTS)
    }


    override val deviceId: String
        get() {
            // The ID is generated on first read and written back, so later reads return the same
            // value. After reset() clears the key, the next read creates a new ID.
            return preferences.getString(KEY_UUID, null) ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_UUID, it).apply()
            }
        }

    override fun hasAgreedToDataSharing(): Boolean {
        // The default is true, so data sharing counts as agreed until the user explicitly turns it
        // off.
        return preferences.getBoolean(KEY_DATA_SHARING, true)
    }

    override fun setAgreedToDataSharing(agreed: Boolean) {
        preferences.edit().putBoolean(KEY_DATA_SHARING, agreed).apply()
    }

    override fun hasAgreedToTermsOfService(): Boolean {
        return preferences.getBoolean(KEY_TERMS_OF_SERVICE, false)
    }

    override fun setAgreedToTermsOfService(agreed: Boolean) {
        preferences.edit().putBoolean(KEY_TERMS_OF_SERVICE, agreed).apply()
    }

    override fun hasSeenOnboarding(): Boolean {
        return preferences.getBoolean(KEY_ONBOARDING, false)
    }

    override fun setSeenOnboarding(seen: Boolean) {
        preferences.edit().putBoolean(KEY_ONBOARDING, seen).apply()
    }

    override fun hasPermanentlyDismissedBatOp(): Boolean {
        return preferences.getBoolean(KEY_PERMANENTLY_DISMISSED_BATOP, false)
    }

    override fun setHasPermanentlyDismissedBatOp(dismissed: Boolean) {
        preferences.edit().putBoolean(KEY_PERMANENTLY_DISMISSED_BATOP, dismissed).apply()
    }

    override var isLiveTrackingEnabled: Boolean
        get() {
            return preferences.getBoolean(KEY_LIVE_TRACKING, false)
        }
        set(enabled) {
            preferences.edit().putBoolean(KEY_LIVE_TRACKING, enabled).apply()
        }

    override fun keepScreenOnDuringTracking(): Boolean {
        // The default is true: the screen stays on during tracking unless the user has turned it
        // off.
        return preferences.getBoolean(KEY_KEEP_SCREEN_ON, true)
    }

    override var isSmartTrackingEnabled: Boolean
        get() {
            return preferences.getBoolean(KEY_SMART_TRACKING, false)
        }
        set(enabled) {
            // The androidx edit { } extension applies asynchronously by default, just like
            // edit().apply(), so both write styles in this class behave the same.
            preferences.edit { putBoolean(KEY_SMART_TRACKING, enabled) }
        }

    override var isSmartTrackingUnlocked: Boolean
        get() {
            return preferences.getBoolean(KEY_SMART_TRACKING_UNLOCKED, false)
        }
        set(unlocked) {
            preferences.edit { putBoolean(KEY_SMART_TRACKING_UNLOCKED, unlocked) }
        }

    override val isSmartTrackingLoggingEnabled: Boolean
        get() {
            return preferences.getBoolean(KEY_SMART_TRACKING_LOGGING, false)
        }

    override val isSmartTrackingStartVibrationEnabled: Boolean
        get() {
            return preferences.getBoolean(KEY_SMART_TRACKING_VIBRATION_START, false)
        }

    override val isSmartTrackingPauseVibrationEnabled: Boolean
        get() {
            return preferences.getBoolean(KEY_SMART_TRACKING_VIBRATION_PAUSE, false)
        }

    override val isSmartTrackingResumeVibrationEnabled: Boolean
        get() {
            return preferences.getBoolean(KEY_SMART_TRACKING_VIBRATION_RESUME, false)
        }

    override val isAutoStopEnabled: Boolean
        get() {
            // Auto-stop defaults to enabled when the key has never been written.
            return preferences.getBoolean(KEY_AUTOSTOP, true)
        }

    override var isCollisionAlertUnlocked: Boolean
        get() {
            return preferences.getBoolean(KEY_COLLISION, false)
        }
        set(unlocked) {
            preferences.edit { putBoolean(KEY_COLLISION, unlocked) }
        }

    override var isMapTiltingUnlocked: Boolean
        get() {
            return preferences.getBoolean(KEY_TILTING, false)
        }
        set(unlocked) {
            preferences.edit { putBoolean(KEY_TILTING, unlocked) }
        }


    override var pingButtonAddress: String?
        get() {
            return preferences.getString(KEY_PING, null)
        }
        set(hardwareAddress) {
            // SharedPreferences treats putting a null string as removing the key, so after setting
            // null the getter again returns its null default.
            preferences.edit { putString(KEY_PING, hardwareAddress) }
        }

    override var isMapStylePickingUnlocked: Boolean
        get() {
            return preferences.getBoolean(KEY_MAP_STYLE, false)
        }
        set(unlocked) {
            preferences.edit { putBoolean(KEY_MAP_STYLE, unlocked) }
        }

    override var isPingIntegrationUnlocked: Boolean
        get() {
            return preferences.getBoolean(KEY_PING_UNLOCKED, false)
        }
        set(unlocked) {
            preferences.edit { putBoolean(KEY_PING_UNLOCKED, unlocked) }
        }

    override var isMuted: Boolean
        get() {
            return preferences.getBoolean(KEY_MUTED, false)
        }
        set(mute) {
            preferences.edit { putBoolean(KEY_MUTED, mute) }
        }

    override fun setShowGreenCircleOnMap(show: Boolean) {
        preferences.edit { putBoolean(KEY_SHOW_GREEN_CIRCLE_ON_MAP, show) }
    }

    override fun showGreenCircleOnMap(): Boolean {
        // The green circle is shown by default until it is explicitly switched off.
        return preferences.getBoolean(KEY_SHOW_GREEN_CIRCLE_ON_MAP, true)
    }

    override fun hasAgreedToTrackUpload(): Boolean {
        return preferences.getBoolean(KEY_TRACK_UPLOAD, false)
    }

    /**
     * This returns the LiveData that is seeded at construction and updated only by
     * setAgreedToTrackUpload. Writes through reset() or other code that touches the same key do
     * not reach it.
     */
    override fun hasAgreedToTrackUploadLiveDate(): LiveData<Boolean> {
        return hasAgreedToTrackUploadLiveData
    }

    override fun setAgreedToTrackUpload(agreed: Boolean) {
        preferences.edit().putBoolean(KEY_TRACK_UPLOAD, agreed).apply()
        // postValue can be called from any thread and is delivered on the main thread later. If
        // several posts happen before delivery, observers see only the last one.
        hasAgreedToTrackUploadLiveData.postValue(agreed)
    }

    override fun registerSettingsChangedListener(listener: SettingsRepository.SettingChangedListener) {
        // The wrapper ignores the preferences instance and forwards only the changed key to the
        // caller's listener.
        val androidListener = OnSharedPreferenceChangeListener { _, key -> listener.onChanged(key) }
        preferences.registerOnSharedPreferenceChangeListener(androidListener)
        listenerMap[listener] = androidListener
    }

    override fun unregisterSettingsChangedListener(listener: SettingsRepository.SettingChangedListener) {
        // Unregistering a listener that was never registered finds no entry and does nothing.
        listenerMap[listener]?.let {
            preferences.unregisterOnSharedPreferenceChangeListener(it)
            listenerMap.remove(listener)
        }
    }

    override var unitSystem: UnitSystem
        get() {
            // Only a stored 1 means metric, and the default of 1 makes metric the result when
            // nothing is stored. Any other integer reads as imperial.
            return if (preferences.getInt(KEY_UNIT_SYSTEM, 1) == 1) UnitSystem.METRIC else UnitSystem.IMPERIAL
        }
        set(system) {
            preferences.edit()
                .putInt(KEY_UNIT_SYSTEM, system.value)
                .apply()
        }

    override var downloadPolicy: DownloadPolicyOption
        get() {
            // The policy is stored as a string holding an integer. When the key is absent, the
            // default string is WIFI's value, which parses back to WIFI.
            val policyValue = preferences
                .getString(KEY_DOWNLOAD_POLICY, DownloadPolicyOption.WIFI.value.toString())
                ?.toIntOrNull()
            // A non-numeric string such as "abc" gives a null from toIntOrNull. That null, or a
            // number findByValue cannot match, falls through to WIFI on the next line.
            val policy = policyValue?.let { DownloadPolicyOption.findByValue(it) }
            return policy ?: DownloadPolicyOption.WIFI
        }
        set(downloadPolicyOption) {
            preferences.edit { putString(KEY_DOWNLOAD_POLICY, downloadPolicyOption.value.toString()) }
        }

    override var isExpertMode: Boolean
        get() {
            return preferences.getBoolean(KEY_EXPERT_MODE, false)
        }
        set(expertMode) {
            preferences.edit().putBoolean(KEY_EXPERT_MODE, expertMode).apply()
        }

    override var loadingTimePerKm: Long
        get() {
            // The default is 500 when no value has been stored.
            return preferences.getLong(KEY_LOADING_TIME, 500)
        }
        set(timeInMillis) {
            preferences.edit().putLong(KEY_LOADING_TIME, timeInMillis).apply()
        }

    override var preferredRouteType: String?
        get() {
            return preferences.getString(KEY_ROUTE_TYPE, null)
        }
        set(type) {
            preferences.edit().putString(KEY_ROUTE_TYPE, type).apply()
        }

    override fun setHasMotor(motor: Boolean) {
        preferences.edit { putBoolean(KEY_ROUTING_MOTOR, motor) }
    }

    override fun hasMotor(): Boolean {
        return preferences.getBoolean(KEY_ROUTING_MOTOR, false)
    }

    override var isAvoidRails: Boolean
        get() {
            return preferences.getBoolean(KEY_ROUTING_RAILS, false)
        }
        set(avoidRails) {
            preferences.edit { putBoolean(KEY_ROUTING_RAILS, avoidRails) }
        }

    override fun setUseShortcuts(useShortcuts: Boolean) {
        preferences.edit { putBoolean(KEY_ROUTING_SHORTCUTS, useShortcuts) }
    }

    override fun useShortcuts(): Boolean {
        // Shortcuts are allowed by default.
        return preferences.getBoolean(KEY_ROUTING_SHORTCUTS, true)
    }

    override var isAvoidBumps: Boolean
        get() {
            return preferences.getBoolean(KEY_ROUTING_BUMPS, false)
        }
        set(avoidBumps) {
            preferences.edit { putBoolean(KEY_ROUTING_BUMPS, avoidBumps) }
        }

    override fun hasSeenMapClickHint(): Boolean {
        return preferences.getBoolean(KEY_MAP_CLICKED, false)
    }

    override fun setHasSeenMapClickHint(seen: Boolean) {
        preferences.edit { putBoolean(KEY_MAP_CLICKED, seen) }
    }

    override var heatmapVersion: String?
        get() {
            return preferences.getString(KEY_HEATMAP_VERSION, null)
        }
        set(version) {
            preferences.edit { putString(KEY_HEATMAP_VERSION, version) }
        }

    override var isDebugPremium: Boolean
        get() {
            return preferences.getBoolean(KEY_DEBUG_PREMIUM, false)
        }
        set(premium) {
            preferences.edit { putBoolean(KEY_DEBUG_PREMIUM, premium) }
        }

    override val appLaunchCount: Int
        get() {
            return preferences.getInt(KEY_APP_LAUNCH_COUNT, 0)
        }

    override fun increaseAppLaunchCount() {
        // This reads the current count, 0 if absent, and stores it plus one, so a stored 4 becomes
        // 5.
        val count = preferences.getInt(KEY_APP_LAUNCH_COUNT, 0)
        preferences.edit().putInt(KEY_APP_LAUNCH_COUNT, count + 1).apply()
    }

    override var lastAppReviewTime: Long
        get() {
            // Zero is returned when no review time has ever been stored.
            return preferences.getLong(KEY_APP_REVIEW_TIME, 0)
        }
        set(time) {
            preferences.edit { putLong(KEY_APP_REVIEW_TIME, time) }
        }

    override fun getDialogDisplayCount(dialogId: String, areaId: String?): Int {
        // Per-dialog keys combine a prefix, the dialog ID and the area. For example, dialogId
        // "rate" with a null area gives "ddc-rate-x-no-area". A null area and the literal area
        // "x-no-area" therefore share one entry.
        return preferences.getInt("$KEY_DIALOG_DISPLAY_COUNT-$dialogId-${areaId ?: DEFAULT_AREA}", 0)
    }

    override fun setDialogDisplayCount(dialogId: String, areaId: String?, count: Int) {
        preferences.edit { putInt("$KEY_DIALOG_DISPLAY_COUNT-$dialogId-${areaId ?: DEFAULT_AREA}", count) }
    }

    override fun getLastDialogDisplayTime(dialogId: String, areaId: String?): Long {
        // This uses the same key layout as the display count, with the "ddt" prefix. The default
        // of 0 means the dialog was never shown.
        return preferences.getLong("$KEY_DIALOG_DISPLAY_TIME-$dialogId-${areaId ?: DEFAULT_AREA}", 0)
    }

    override fun setLastDialogDisplayTime(dialogId: String, areaId: String?, time: Long) {
        preferences.edit { putLong("$KEY_DIALOG_DISPLAY_TIME-$dialogId-${areaId ?: DEFAULT_AREA}", time) }
    }

    override fun isDialogBlocked(dialogId: String, areaId: String?): Boolean {
        // This uses the same key layout with the "dbl" prefix, and a dialog is unblocked by
        // default.
        return preferences.getBoolean("$KEY_DIALOG_BLOCKED-$dialogId-${areaId ?: DEFAULT_AREA}", false)
    }

    override fun setDialogBlocked(dialogId: String, areaId: String?, blocked: Boolean) {
        preferences.edit { putBoolean("$KEY_DIALOG_BLOCKED-$dialogId-${areaId ?: DEFAULT_AREA}", blocked) }
    }

    override fun showFirstTimePingsTrackActivityDialog(): Boolean {
        // The default is true, so the dialog counts as due until the key has been written.
        return preferences.getBoolean(KEY_SHOW_FIRST_TIME_PINGS_TRACK_ACTIVITY, true)
    }

    override fun setShowFirstTimePingsTrackActivityDialog(b: Boolean) {
        preferences.edit { putBoolean(KEY_SHOW_FIRST_TIME_PINGS_TRACK_ACTIVITY, false) }
    }

    override var lastPurchaseMetadata: PurchaseMetadata?
        get() {
            val json = preferences.getString(KEY_PURCHASE_META, null)
            // Metadata is kept as a JSON string and parsed on every read. An absent key gives null
            // without calling fromJson.
            return json?.let { PurchaseMetadata.fromJson(it) }
        }
        set(data) {
            // When data is null, the chain yields null and the key is removed, so the next read
            // returns null.
            preferences.edit { putString(KEY_PURCHASE_META, data?.toJson()?.toString()) }
        }

    override fun setLastAppVersion(version: Int) {
        preferences.edit { putInt(KEY_APP_VERSION, version) }
    }

    override fun getLastAppVersion(): Int? {
        // The value -1 marks "never stored". Any negative number, stored or default, reads back as
        // null.
        val version = preferences.getInt(KEY_APP_VERSION, -1)
        return if (version < 0) null else version
    }

    override val crashId: String
        get() {
            // The literal "crashId" is the stored key, not a generated value.
            val newCrashId = "crashId"
            var crashId = preferences.getString(newCrashId, null)
            if (crashId == null) {
                // The first 13 characters of a UUID string are its first 8 hex digits, a hyphen
                // and the next 4 hex digits, for example "1a2b3c4d-5e6f". The value is created
                // once and then reused.
                crashId = UUID.randomUUID().toString().substring(0, 13)
                preferences.edit { putString(newCrashId, crashId) }
            }
            return crashId
        }

    override fun getValue(key: String): Any? {
        // This reads from the map of all entries returned by preferences. The result is whatever
        // type was stored under the key, or null when the key is absent.
        return preferences.all[key]
    }

    override var showFacebookExternalContent: Boolean
        get() {
            return preferences.getBoolean(KEY_SHOW_FACEBOOK_EXTERNAL_CONTENT, false)
        }
        set(show) {
            preferences.edit().putBoolean(KEY_SHOW_FACEBOOK_EXTERNAL_CONTENT, show).apply()
        }

    override var showTwitterExternalContent: Boolean
        get() {
            return preferences.getBoolean(KEY_SHOW_TWITTER_EXTERNAL_CONTENT, false)
        }
        set(show) {
            preferences.edit().putBoolean(KEY_SHOW_TWITTER_EXTERNAL_CONTENT, show).apply()
        }

    override val offlineRoutingPreference: String
        get() {
            // The elvis fallback covers the nullable platform return, so callers always get a
            // non-null string.
            return preferences.getString(KEY_OFFLINE_ROUTING, "default") ?: "default"
        }

    override val offlineSearchPreference: String
        get() {
            return preferences.getString(KEY_OFFLINE_SEARCH, "default") ?: "default"
        }

    override fun reset() {
        // This clears every key, including the generated device and crash IDs, which are
        // regenerated on next read. The track-upload LiveData keeps its last value.
        preferences.edit { clear() }
    }

    companion object {
        /**
         * These literals are the persisted key names. Renaming one leaves values already stored
         * under the old name unread.
         */
        private const val KEY_APP_LAUNCH_COUNT = "app_launch_count"
        private const val KEY_APP_REVIEW_TIME = "app_review_time"
        private const val KEY_UUID = "uuid"
        private const val KEY_DATA_SHARING = "dataSharing"
        private const val KEY_TERMS_OF_SERVICE = "tosAgreed"
        private const val KEY_ONBOARDING = "onboarded"
        private const val KEY_PERMANENTLY_DISMISSED_BATOP = "perdisbatop"
        private const val LEGACY_APP_STARTS = "applicationStarts"
        private const val KEY_SMART_TRACKING_UNLOCKED = "stunlocked"
        private const val KEY_COLLISION = "colalert"
        private const val KEY_TILTING = "manualtilt"
        private const val KEY_PING_UNLOCKED = "pingunlocked"
        private const val KEY_MUTED = "muted"
        private const val KEY_MAP_STYLE = "mapstyleswitching"
        private const val KEY_TRACK_UPLOAD = "track_upload"
        private const val KEY_UNIT_SYSTEM = "unit_system"
        private const val KEY_EXPERT_MODE = "expm"
        private const val KEY_LOADING_TIME = "load"
        private const val KEY_ROUTE_TYPE = "route"
        private const val KEY_ROUTING_MOTOR = "rmotor"
        private const val KEY_ROUTING_RAILS = "rrails"
        private const val KEY_ROUTING_SHORTCUTS = "rshort"
        private const val KEY_ROUTING_BUMPS = "rbumps"
        private const val KEY_MAP_CLICKED = "mapclicked"
        private const val KEY_HEATMAP_VERSION = "heatmapv"
        private const val KEY_DEBUG_PREMIUM = "debugpremium"
        private const val KEY_APP_VERSION = "appVersion"
        private const val KEY_ROUTE_SAVING_UNLOCKED = "routesavingunlocked"
        private const val KEY_PURCHASE_META = "purchaseMetadata"
        private const val KEY_DIALOG_DISPLAY_COUNT = "ddc"
        private const val KEY_DIALOG_DISPLAY_TIME = "ddt"
        private const val KEY_DIALOG_BLOCKED = "dbl"
        /**
         * This stands in for a null area ID when dialog keys are built, so area-less dialogs still
         * get a distinct per-dialog key.
         */
        private const val DEFAULT_AREA = "x-no-area"
    }
}
