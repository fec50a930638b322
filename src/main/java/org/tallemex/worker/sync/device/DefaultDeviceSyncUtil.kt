package org.tallemex.worker.sync.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.WebService
import org.tallemex.components.auth.DeviceFactory
import org.tallemex.components.auth.getHash
import org.tallemex.repository.settings.InternalSettingsRepository

import timber.log.Timber

class DefaultDeviceSyncUtil(
    private val deviceFactory: DeviceFactory,
    private val internalSettings: InternalSettingsRepository,
    private val webService: WebService
) : DeviceSyncUtil {

    override suspend fun syncDevice(): Boolean = withContext(Dispatchers.IO) {
        val device = deviceFactory.getDevice()
        val hash = device.getHash()
        if (hash == internalSettings.deviceHash) {
            Timber.d("Device is unchanged, nothing to sync.")
            return@withContext true
        }

        try {
            val response = webService.updateDevice(device).execute().body()
            if (response?.isSuccessful == true) {
                internalSettings.deviceHash = hash
                true
            } else {
                Timber.w("Failed to sync device: ${response?.errors}")
                false
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to sync device.")
            false
        }
    }
}
