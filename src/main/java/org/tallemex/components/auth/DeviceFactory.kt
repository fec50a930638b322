package org.tallemex.components.auth

import android.os.Build
import java.util.Locale
import org.tallemex.api.model.session.Device
import org.tallemex.repository.settings.InternalSettingsRepository

class DeviceFactory(
    private val internalSettingsRepository: InternalSettingsRepository
) {

    fun getDevice(forceNewDeviceId: Boolean = false): Device {
        if (forceNewDeviceId) {
            internalSettingsRepository.resetDeviceId()
        }
        return Device(
            os_identifier = internalSettingsRepository.getDeviceId(),
            os_name = Build.MANUFACTURER,
            os_version = Build.MODEL,
            os = "Android ${Build.VERSION.RELEASE}",
            version = "8.23.1-rc03",
            version_code = 10082301,
            language = Locale.getDefault().language,
            timezone_offset = null,
            firebase_token = internalSettingsRepository.getFirebaseToken()
        )
    }
}
