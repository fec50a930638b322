/*
 * Declares the store for device identity, hashes and cached values such as the freemium location
 * and community radius, along with one nullable version string per remote resource. Community
 * event details are versioned per id through a get/set pair rather than a property. Observers
 * attach through ChangeListener, which adapts the platform preference callback.
 */
package org.tallemex.repository.settings

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.mapbox.mapboxsdk.geometry.LatLng

interface InternalSettingsRepository {

    var deviceId: String
    var deviceHash: String?
    var settingsHash: String?
    var userVersion: String?
    var favoritesVersion: String?
    var trackVersion: String?
    var pingPointVersion: String?
    var statisticsOrderVersion: String?

    var settingsVersion: String?
    var freeAreasVersion: String?
    var partnerProductsVersion: String?
    var mapStylesVersion: String?
    var layersVersion: String?
    var hiddenTagsVersion: String?
    var customRoutesVersion: String?
    var eventsVersion: String?

    fun getCommunityEventDetailsVersion(id: String): String?
    fun setCommunityEventDetailsVersion(id: String, version: String?)

    var lastTimelineUpdate: Long
    var timelineVersion: String?
    var hiddenTimelineVersion: String?
    var communityRadiusVersion: String?
    var freemiumLatitudeVersion: String?
    suspend fun setFreemiumLocation(location: LatLng?)
    val freemiumLocation: LatLng?
    var freemiumLongitudeVersion: String?

    var profileElementsVersion: String?
    var communityRadius: Int

    var pingCategoriesVersion: String?
    var subscriptionVersion: String?
    var offersVersion: String?

    var newsletterEmail: String?

    var firebaseToken: String?

    var lastAppVersion: Int?
    var remainingResets: Int?

    fun registerChangeListener(onChangeCallback: ChangeListener)
    fun unregisterChangeListener(onChangeCallback: ChangeListener)

    fun reset()
    fun resetDeviceId()

    /**
     * The default callback ignores both the preferences object and the key, so onChanged fires for
     * every change without saying which value moved.
     */
    interface ChangeListener : OnSharedPreferenceChangeListener {
        fun onChanged()
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            onChanged()
        }
    }
}
