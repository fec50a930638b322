/*
 * Blocks requests that need authentication while terms are unaccepted, answering with a locally
 * built 460 response instead of contacting the server; other requests pass through unchanged.
 */
package org.tallemex.api.interceptor

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.tallemex.api.TermsAcceptedProvider
import timber.log.Timber

/**
 * Interceptor that checks if terms are accepted before executing a request.
 */
class TermsInterceptor(
    private val terms: TermsAcceptedProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only requests without a non-blank "x-unauthenticated" header are checked against the
        // terms state.
        if (needsAuthentication(chain.request())) {
            if (!terms.hasAcceptedTerms()) {
                Timber.w("Terms not accepted trying to access ${chain.request().url}: aborting.")
                // Returning without chain.proceed means later interceptors and the network never
                // see this request.
                return getFailedResponse(chain.request())
            }
        }

        return chain.proceed(chain.request())
    }

    /**
     * Is authentication needed to perform this HTTP request.
     */
    private fun needsAuthentication(request: Request): Boolean {
        return request.header("x-unauthenticated").isNullOrBlank()
    }

    /**
     * Get a fake failed response.
     */
    private fun getFailedResponse(request: Request): Response {
        // Code 460 lies outside 200..299, so callers see isSuccessful as false.
        return Response.Builder().code(460).message("Terms not accepted").request(request)
            .protocol(Protocol.HTTP_1_1).body("".toResponseBody()).build()
    }
}
