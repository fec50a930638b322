/*
 * Defines the settings contract: consent flags, tracking and routing preferences, feature unlocks,
 * dialog display bookkeeping and change notification. Any value can also be read untyped by its
 * string key through getValue. SettingsLiveData and SettingsChangedLiveData combine getValue with
 * the register/unregister listener pair to push updates to observers. The setDialogShown extension
 * builds on the per-dialog getters and setters to record one display.
 */
package org.tallemex.repository.settings

import androidx.lifecycle.LiveData
import org.tallemex.components.shop.wrapper.BillingWrapper
import org.tallemex.ui.main.fragments.DownloadPolicyOption
import org.tallemex.ui.main.fragments.UnitSystem

interface SettingsRepository {

    /**
     * Key strings for settings addressed by name, which is the form that getValue and
     * SettingsLiveData take.
     */
    companion object {
        const val KEY_TRACK_UPLOAD = "track_upload"
        const val KEY_TERMS_OF_SERVICE = "tosAgreed"
        const val KEY_CRASH_ID = "crashId"
        const val KEY_DEBUG_PREMIUM = "debugpremium"
        const val KEY_HEATMAP_VERSION = "heatmapv"
    }

    val isAutoStopEnabled: Boolean
    val deviceId: String
    val crashId: String

    fun hasAgreedToTermsOfService(): Boolean

    fun setAgreedToTermsOfService(agreed: Boolean)

    fun hasAgreedToDataSharing(): Boolean

    fun setAgreedToDataSharing(agreed: Boolean)

    fun hasAgreedToTrackUpload(): Boolean
    fun hasAgreedToTrackUploadLiveDate(): LiveData<Boolean>
    fun setAgreedToTrackUpload(agreed: Boolean)

    fun hasMotor(): Boolean

    fun setHasMotor(motor: Boolean)

    fun keepScreenOnDuringTracking(): Boolean

    var isMuted: Boolean

    fun reset()

    /**
     * Returns the stored value untyped, so callers cast it themselves, as SettingsLiveData does.
     */
    fun getValue(key: String): Any?

    fun registerSettingsChangedListener(listener: SettingChangedListener)
    /**
     * The LiveData wrappers register in onActive and unregister in onInactive, passing the same
     * listener instance to both calls.
     */
    fun unregisterSettingsChangedListener(listener: SettingChangedListener)

    var pingButtonAddress: String?

    var unitSystem: UnitSystem

    var isExpertMode: Boolean

    var preferredRouteType: String?

    var isAvoidRails: Boolean

    var isAvoidBumps: Boolean

    fun setLastAppVersion(version: Int)
    fun getLastAppVersion(): Int?


    var loadingTimePerKm: Long

    fun hasSeenOnboarding(): Boolean
    fun setSeenOnboarding(seen: Boolean)

    fun hasUpdatedLegacyApp(): Boolean

    fun hasSeenMapClickHint(): Boolean

    fun setHasSeenMapClickHint(seen: Boolean)

    var lastAppReviewTime: Long

    var isDebugPremium: Boolean

    var isCollisionAlertUnlocked: Boolean

    var isSmartTrackingUnlocked: Boolean

    var isSmartTrackingEnabled: Boolean

    val isSmartTrackingLoggingEnabled: Boolean

    var isLiveTrackingEnabled: Boolean

    val isSmartTrackingPauseVibrationEnabled: Boolean

    val isSmartTrackingResumeVibrationEnabled: Boolean

    val isSmartTrackingStartVibrationEnabled: Boolean

    var isMapTiltingUnlocked: Boolean

    var isMapStylePickingUnlocked: Boolean

    var lastPurchaseMetadata: BillingWrapper.PurchaseMetadata?

    var isPingIntegrationUnlocked: Boolean

    var showFacebookExternalContent: Boolean

    var showTwitterExternalContent: Boolean

    val offlineRoutingPreference: String

    val offlineSearchPreference: String

    var downloadPolicy: DownloadPolicyOption

    fun hasPermanentlyDismissedBatOp(): Boolean

    fun setHasPermanentlyDismissedBatOp(dismissed: Boolean)

    /**
     * Each dialog record is addressed by dialogId plus an optional areaId. setDialogShown passes
     * null when no area is given.
     */
    fun getDialogDisplayCount(dialogId: String, areaId: String?): Int

    fun setDialogDisplayCount(dialogId: String, areaId: String?, count: Int)

    fun getLastDialogDisplayTime(dialogId: String, areaId: String?): Long

    fun setLastDialogDisplayTime(dialogId: String, areaId: String?, time: Long)

    fun isDialogBlocked(dialogId: String, areaId: String?): Boolean

    fun setDialogBlocked(dialogId: String, areaId: String?, blocked: Boolean)

    val appLaunchCount: Int

    fun increaseAppLaunchCount()

    var heatmapVersion: String?

    fun showGreenCircleOnMap(): Boolean

    fun setShowGreenCircleOnMap(show: Boolean)

    fun showFirstTimePingsTrackActivityDialog(): Boolean

    fun setShowFirstTimePingsTrackActivityDialog(b: Boolean)

    fun useShortcuts(): Boolean

    fun setUseShortcuts(useShortcuts: Boolean)

    interface SettingChangedListener {
        // The key may be null. SettingsLiveData treats a null key as a change to its own key and
        // refreshes.
        fun onChanged(key: String?)
    }
}

/**
 * Records one display by reading the count, writing it back plus one and stamping the current time
 * in epoch milliseconds. For example, a stored count of 2 becomes 3. Because areaId defaults to
 * null, the call targets the record without an area unless one is passed.
 */
fun SettingsRepository.setDialogShown(dialogId: String, areaId: String? = null) {
    val newCount = getDialogDisplayCount(dialogId, areaId) + 1
    setDialogDisplayCount(dialogId, areaId, newCount)
    setLastDialogDisplayTime(dialogId, areaId, System.currentTimeMillis())
}
