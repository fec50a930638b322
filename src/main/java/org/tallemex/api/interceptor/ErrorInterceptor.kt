package org.tallemex.api.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Interceptor to fix backend responses with error codes but still returning content.
 * We remap any response with an error status code (but not redirect) and JSON content to a successful
 * status code and store the original error code in a header.
 */
class ErrorInterceptor : Interceptor {

    companion object {
        private const val JSON = "application/json"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())

        // Redirects are left alone even though they are not successful, so only 4xx/5xx style
        // responses are rewritten.
        if (!response.isSuccessful && !response.isRedirect) {
            val contentType = response.body?.contentType()
            // Reading the body consumes it, so it is rebuilt below from this copy; a missing body
            // becomes an empty one.
            val body = response.body?.string().orEmpty()
            // Non-JSON errors keep their code but still get the Original-Response-Code header.
            val code = if (isJson(contentType)) 200 else response.code
            response = response.newBuilder()
                .body(body.toResponseBody(contentType))
                .addHeader("Original-Response-Code", response.code.toString())
                .code(code)
                .build()
        }

        return response
    }

    /**
     * Check if the MediaType represents JSON content.
     */
    private fun isJson(mediaType: MediaType?) = mediaType?.let { "${it.type}/${it.subtype}" } == JSON
}
