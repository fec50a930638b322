/*
 * Builds a Device record from the stored device id and push token, the platform's Build fields,
 * fixed app version values and the default locale's language, so each call reflects the current
 * repository values.
 */
package org.tallemex.components.auth

import android.os.Build
import java.util.Locale
import org.tallemex.api.model.session.Device
import org.tallemex.repository.settings.InternalSettingsRepository

class DeviceFactory(
    private val internalSettingsRepository: InternalSettingsRepository
) {

    fun getDevice(forceNewDeviceId: Boolean = false): Device {
        // Resetting before construction means device_uuid below reads the newly generated id
        // rather than the old one.
        if (forceNewDeviceId) {
            internalSettingsRepository.resetDeviceId()
        }
        return Device(
            device_uuid = internalSettingsRepository.deviceId,
            device_make = Build.MANUFACTURER,
            device_model = Build.MODEL,
            device_os = "Android ${Build.VERSION.RELEASE}",
            app_version = "8.23.1-rc03",
            app_code = 10082301,
            language = Locale.getDefault().language,
            token_expiration_seconds = null,
            push_token = internalSettingsRepository.firebaseToken
        )
    }
}
