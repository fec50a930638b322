/*
 * Adds a Bearer Authorization header, built from the session token, to each outgoing request
 * unless the request carries a non-blank x-unauthenticated header, in which case the request
 * passes through unchanged.
 */
package org.tallemex.api.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.tallemex.api.SessionToken
import timber.log.Timber

/**
 * Interceptor that injects the auth token to API calls.
 */
class AuthenticationInterceptor(
    private val sessionToken: SessionToken
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (needsAuthentication(chain.request())) {
            Timber.d("This request needs authentication.")
            val token = sessionToken.get(true)
            val authRequest = chain.request().newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()

            return chain.proceed(authRequest)
        }

        // No authentication required.
        return chain.proceed(chain.request())
    }

    private fun needsAuthentication(request: Request): Boolean {
        // Any non-blank value of the marker header opts out, while an absent or blank one means
        // the token is added.
        return request.header("x-unauthenticated").isNullOrBlank()
    }
}
