package org.tallemex.worker.sync.user

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.WebService
import org.tallemex.api.model.session.User as ApiUser
import org.tallemex.converter.Converter
import org.tallemex.model.User
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.user.UserRepository

import timber.log.Timber

class DefaultUserSyncUtil(
    private val userRepository: UserRepository,
    private val webService: WebService,
    private val converter: Converter<ApiUser, User>,
    private val internalSettings: InternalSettingsRepository
) : UserSyncUtil {

    override suspend fun syncUser(): Boolean = withContext(Dispatchers.IO) {
        val response = try {
            webService.getUser().execute().body()
        } catch (e: Exception) {
            Timber.w(e, "Failed to fetch the user.")
            return@withContext false
        } ?: return@withContext false

        val apiUser = response.data
        if (!response.isSuccessful || apiUser == null) {
            // An anonymous session has no user to store.
            val anonymous = response.errors.any { it.code == "not_registered" }
            Timber.d("No user synced (anonymous: $anonymous): ${response.errors}")
            return@withContext anonymous
        }

        userRepository.setUser(converter.convert(apiUser))
        internalSettings.userVersion = apiUser.version ?: response.version
        true
    }
}
