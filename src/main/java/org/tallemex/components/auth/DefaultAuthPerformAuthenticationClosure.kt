/*
 * Turns the outcome of a Retrofit sign-in call into an ApiResult<Boolean> for the caller's
 * callback. A network failure becomes a fixed connection error. A successful body stores the
 * token, user model and version on the shared DefaultAuth, then reports success and starts
 * follow-up loads. An already-logged-in error also counts as success, with a minimal user built
 * from the username.
 */
package org.tallemex.components.auth

import org.tallemex.toBooleanApiResult
import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.session.User
import org.tallemex.model.ApiError
import org.tallemex.model.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class DefaultAuthPerformAuthenticationClosure(private val callback: (ApiResult<Boolean>) -> Unit,  private val auth: DefaultAuth, private val username: String) : Callback<ApiResponse<User>> {
    /**
     * Every transport failure maps to the same connection_error, whatever the Throwable, and t is
     * not logged.
     */
    override fun onFailure(call: Call<ApiResponse<User>>, t: Throwable) {
        callback(
            ApiResult(
                false,
                listOf(
                    ApiError(
                        "connection_error",
                        "You could not be signed in. Please try again later."
                    )
                )
            )
        )
    }

    override fun onResponse(
        call: Call<ApiResponse<User>>,
        response: Response<ApiResponse<User>>
    ) {
        Timber.d("Authentication succeeded: ${response.isSuccessful} (${response.code()})")
        // The body carries the session token, so only its outcome is logged
        Timber.d("Authentication Response: success=${response.body()?.isSuccessful}, errors=${response.body()?.errors}")
        Timber.d("Authentication Error response: ${response.errorBody()?.string()}")

        val body = response.body()
        val errors = body?.errors ?: emptyList()
        // Retrofit leaves body() null for non-2xx responses, so these checks only see errors from
        // a parsed body.
        val alreadyLoggedInErrors = errors.any { it.code == "already_logged_in" }
        val invalidJwtFormatError =
            errors.any { it.message.contains("Invalid JWT Format") }

        // A null body fails this test, since "== true" is false for null.
        if (body?.isSuccessful == true) {

            val bodyData = body.data
            // Success is still reported when data or token is null, and only the non-null parts
            // are stored.
            bodyData?.token?.let {
                auth.token.set(it)
            }
            bodyData?.let {
                val model = auth.converter.convert(it)
                auth.userRepository.setUser(model)
                auth.internalSettingsRepository.userVersion = it.version
            }

            // The callback fires before the fetches start.
            callback(ApiResult(true, emptyList()))
            auth.fetchTracks()
            auth.fetchEvents()
            auth.sync()
        } else if (alreadyLoggedInErrors || invalidJwtFormatError) {
            // If both errors are present, the JWT check wins, so only a warning is logged and no
            // user is stored.
            if (invalidJwtFormatError) {
                Timber.w("Ignoring 'Invalid JWT Format' error.")
            } else {
                // Already logged in: keep a minimal user and reload its data
                auth.userRepository.setUser(org.tallemex.model.User(
                    userName = username,
                    description = null,
                    profilePictureUrl = null,
                    coverPhotoUrl = null,
                    confirmed = null,
                    email = null,
                    sign_up_for_newsletter = null,
                    hasFreemiumArea = null,
                    isPrivateEmail = null
                ))
                callback(ApiResult(true, emptyList()))
                // Unlike the success path, user info is reloaded here and sync is not called.
                auth.fetchUserInfo()
                auth.fetchTracks()
                auth.fetchEvents()
            }
        } else {
            // Any other case, including a null body, goes through toBooleanApiResult.
            callback(response.body().toBooleanApiResult())
        }
    }
}
