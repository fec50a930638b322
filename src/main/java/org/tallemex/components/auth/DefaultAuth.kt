/*
 * Handles account sign-in, sign-up, social login, password reset and sign-out against the web
 * service. Each login-style method builds a request and passes the resulting Call to
 * performAuthentication. That method enqueues the call with a closure holding the caller's
 * callback, this instance and a display name, so results arrive asynchronously. Sign-out and
 * delete-all run on the Default dispatcher: they try to end the remote session, wipe the token and
 * user, and then clear local stores. The token, converter, repositories and fetch helpers are
 * internal, so the closure given this instance can reach them.
 */
package org.tallemex.components.auth

import android.content.Context

import androidx.lifecycle.LiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.SessionToken
import org.tallemex.api.WebService
import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.session.LoginData
import org.tallemex.api.model.session.SignUpData
import org.tallemex.api.model.session.SocialLoginData
import org.tallemex.api.model.session.User as BcxUser
import org.tallemex.converter.Converter
import org.tallemex.model.ApiResult
import org.tallemex.model.User
import org.tallemex.repository.events.EventsRepository
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.heatmap.HeatmapRepository
import org.tallemex.repository.routing.CustomRouteRepository
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.statistics.StatisticsOrderRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.repository.user.UserRepository
import org.tallemex.worker.sync.FullSyncWorker
import org.tallemex.worker.sync.event.EventSyncWorker
import org.tallemex.worker.sync.track.TrackSyncWorker
import org.tallemex.worker.sync.user.UserSyncWorker
import org.koin.java.KoinJavaComponent.inject

import retrofit2.Call

import timber.log.Timber

class DefaultAuth(
    private val context: Context,
    internal val userRepository: UserRepository,
    internal val token: SessionToken,
    internal val converter: Converter<BcxUser, User>,
) : BcxAuth {

    /**
     * These delegates resolve lazily from the global Koin container on first access, so Koin must
     * already be started before any method here touches them.
     */
    private val webService: WebService by inject(WebService::class.java)
    private val trackRepository: TrackRepository by inject(TrackRepository::class.java)
    private val customRouteRepository: CustomRouteRepository by inject(CustomRouteRepository::class.java)
    private val eventRepository: EventsRepository by inject(EventsRepository::class.java)
    private val statisticsOrderRepository: StatisticsOrderRepository by inject(StatisticsOrderRepository::class.java)
    internal val internalSettingsRepository: InternalSettingsRepository by inject(InternalSettingsRepository::class.java)
    private val heatmapRepository: HeatmapRepository by inject(HeatmapRepository::class.java)
    private val favoritesRepository: FavoritesRepository by inject(FavoritesRepository::class.java)

    override fun signIn(
        emailOrUsername: String,
        password: String,
        callback: (ApiResult<Boolean>) -> Unit,
    ) {
        // The Call is only built here, not executed. The callback fires later from the enqueued
        // request.
        val response = webService.login(LoginData(emailOrUsername, password))
        performAuthentication(emailOrUsername, response, callback)
    }

    override fun signUp(
        email: String,
        username: String,
        password: String,
        termsAccepted: Boolean,
        receiveNewsletter: Boolean,
        callback: (ApiResult<Boolean>) -> Unit
    ) {
        val response = webService.register(
            SignUpData(
                username,
                email,
                password,
                sign_up_for_newsletter = receiveNewsletter,
                tos_confirmed = termsAccepted,
            )
        )
        // The username, not the email, is what the authentication closure receives as the name.
        performAuthentication(username, response, callback)
    }

    override fun socialLogin(
        idToken: String,
        signUpForNewsletter: Boolean,
        firstName: String?,
        lastName: String?,
        callback: (ApiResult<Boolean>) -> Unit
    ) {
        // Null names are sent as empty strings rather than left out of the request.
        val socialLoginData = SocialLoginData(
            idToken,
            first_name = firstName ?: "",
            last_name = lastName ?: "",
            sign_up_for_newsletter = signUpForNewsletter
        )
        val response = webService.socialLogin(socialLoginData)
        // The closure receives a name even without a first name, falling back to the literal
        // "user".
        performAuthentication(firstName ?: "user", response, callback)
    }

    override suspend fun deleteAll() {
        Timber.d("Starting to delete everything.")
        withContext(Dispatchers.Default) {
            // The outer try exists only for its finally block. Events, statistics order, settings
            // and heatmap are cleared even if wiping the token or deleting tracks throws, and that
            // exception still propagates afterwards.
            try {
                // A failed remote logout is logged and swallowed, so local data is removed even
                // when offline.
                try {
                    webService.deleteSession()
                } catch (e: Exception) {
                    Timber.e(e, "Failed to delete session remotely.")
                }

                token.wipe()
                userRepository.signOut()

                // Unlike signOut, this removes all tracks, routes and favorites, including ones
                // never uploaded.
                trackRepository.deleteAllTracks()
                customRouteRepository.deleteAllRoutes()
                favoritesRepository.deleteAll()
            } finally {
                eventRepository.deleteAllEvents()
                // An empty list resets the saved statistics ordering.
                statisticsOrderRepository.setStatisticsOrder(listOf())
                internalSettingsRepository.reset()
                heatmapRepository.deleteAll()
            }
        }
    }

    override suspend fun signOut() {
        Timber.d("Starting user sign out.")
        withContext(Dispatchers.Default) {
            try {
                // The structure matches deleteAll, but the nested try is followed by a finally
                // that also starts a sync.
                try {
                    webService.deleteSession()
                } catch (e: Exception) {
                    Timber.e(e, "Failed to delete session remotely.")
                }

                token.wipe()
                userRepository.signOut()

                // Only synced items are removed, so unsynced local tracks, routes and favorites
                // survive sign-out.
                trackRepository.deleteAllSyncedTracks()
                customRouteRepository.deleteAllSyncedRoutes()
                favoritesRepository.deleteAllSynced()
            } finally {
                eventRepository.deleteAllEvents()
                statisticsOrderRepository.setStatisticsOrder(listOf())
                internalSettingsRepository.reset()
                heatmapRepository.deleteAll()
                // A full sync is enqueued even when an earlier step threw, because it sits in the
                // finally block.
                sync()
            }
        }
    }

    override fun getSubscribableUser(): LiveData<User?> {
        return userRepository.getUser()
    }

    override fun requestPasswordReset(
        emailOrUsername: String,
        callback: (ApiResult<Boolean>) -> Unit
    ) {
        val request = webService.requestPasswordReset(LoginData(emailOrUsername))
        // Password reset skips performAuthentication and uses its own closure, which gets only the
        // callback and not this instance.
        request.enqueue(DefaultAuthRequestPasswordResetClosure(callback))
    }

    private fun performAuthentication(
        username: String,
        request: Call<ApiResponse<BcxUser>>,
        callback: (ApiResult<Boolean>) -> Unit
    ) {
        // enqueue returns Unit, so this return passes no value.
        return request.enqueue(
            DefaultAuthPerformAuthenticationClosure(callback, this, username)
        )
    }

    /**
     * These helpers only schedule background workers with the stored context. They return before
     * any data is fetched.
     */
    internal fun fetchUserInfo() {
        UserSyncWorker.startWork(context)
    }

    internal fun fetchTracks() {
        TrackSyncWorker.startWork(context)
    }

    internal fun fetchEvents() {
        EventSyncWorker.startWork(context)
    }

    internal fun sync() {
        FullSyncWorker.startWork(context)
    }
}
