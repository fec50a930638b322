package org.tallemex.api.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.tallemex.api.SessionToken
import timber.log.Timber

/**
 * Interceptor used to detect invalid tokens and force a sign-out.
 *
 * @property invokedOnInvalidToken Call back to use to react to token invalidation.
 */
class InvalidTokenInterceptor(
    private val invokedOnInvalidToken: () -> Unit,
    private val sessionToken: SessionToken
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (shouldPerformSignOut(chain.request(), response)) {
            val contentType = response.body?.contentType()
            // Reading the body consumes it, so every path below returns a response rebuilt from
            // this copy.
            val body = response.body?.string().orEmpty()

            // The payload must be duplicated to not impact other interceptors/clients.
            if (body.contains("invalid_token") || body.contains("expired_token")) {
                Timber.i("Detected invalid or expired token.")
                invokedOnInvalidToken()
                return response.newBuilder()
                    .body(body.toResponseBody(contentType))
                    .addHeader("X-Forced-Sign-Out", "1")
                    .build()
            }
            // A 401 without a token error in the body does not sign out, but the body must still
            // be restored.
            return response.newBuilder().body(body.toResponseBody(contentType)).build()
        }

        return response
    }

    private fun allowForcedSignOut(request: Request): Boolean {
        // Any non-blank value of this header opts the request out of forced sign-out.
        return request.header("x-prevent-forced-signout").isNullOrBlank()
    }

    private fun shouldPerformSignOut(request: Request, response: Response): Boolean {
        // The status may already have been rewritten to 200, so the original code kept in the
        // header counts too.
        return allowForcedSignOut(request) &&
                (response.code == 401 || response.header("Original-Response-Code") == "401") &&
                isCurrentToken(request)
    }

    // A token replaced while the request ran (signed out, perhaps in again) is not the session to sign out.
    private fun isCurrentToken(request: Request): Boolean =
        request.header("Authorization") == "Bearer ${sessionToken.get(false)}"
}
