package org.tallemex.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import timber.log.Timber
import java.util.UUID
import kotlin.math.min

/**
 * Interceptor used to log REQUEST and RESPONSE headers and data into Logcat.
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Prepare a random request ID so the logged entries relative to the same request can be tracked.
        val uuid = UUID.randomUUID().toString()
        // Five hex characters keep lines short; concurrent requests can occasionally share an ID.
        val reqId = uuid.substring(0, 5) // Use the first 5 characters only.

        // Fetch request infos.
        val request = chain.request()
        Timber.d("UR [$reqId] ${request.method} ${request.url.toUrl().toExternalForm()}")
        for ((key, value) in request.headers.toMultimap()) {
            // Never write the credentials into the log.
            val loggedValue = if (key.equals("Authorization", ignoreCase = true)) "[redacted]" else value
            Timber.d("UH [$reqId] $key: $loggedValue")
        }
        val requestBuffer = Buffer()
        // An empty buffer, logged as an empty line, stands for a request without a body.
        request.body?.writeTo(requestBuffer)
        Timber.d("UB [$reqId] ${requestBuffer.readUtf8()}")

        val response = chain.proceed(chain.request())

        // Fetch response infos.
        Timber.d("DR [$reqId] ${response.code} ${response.message}")
        Timber.d("DR [$reqId] Success? ${response.isSuccessful}")
        for ((key, value) in response.headers.toMultimap()) {
            Timber.d("DH [$reqId] $key: $value")
        }
        val contentType = response.body?.contentType()
        // The whole body is read into memory, and images too, so it can be logged and then handed
        // back at the end.
        val bodyBytes = response.body?.bytes() ?: ByteArray(0)

        if (contentType?.type == "image") {
            Timber.d("DB [$reqId] Skipping content log for content type $contentType")
        } else {
            // Uses the charset from Content-Type, falling back to UTF-8.
            val body = String(bodyBytes, contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
            // Caps the logged text at 1000 characters; a 2500-character body logs only its first
            // 1000.
            val maxLength = min(body.length, 1000)
            Timber.d("DB [$reqId] ${body.substring(0, maxLength)}")
        }

        return response.newBuilder().body(bodyBytes.toResponseBody(contentType)).build()
    }
}
