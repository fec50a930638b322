/*
 * Appends the configured user agent to whatever user-agent header the request already has, joined
 * by a space, and sends the rebuilt request on.
 */
package org.tallemex.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor appending the app user agent to the request's user agent.
 */
class UserAgentInterceptor(
    private val userAgent: String
) : Interceptor {

    companion object {
        private const val HEADER = "user-agent"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val currentUserAgent = request.header(HEADER)
        val newRequest = chain.request().newBuilder().removeHeader(HEADER)
        // No existing header yields just the configured agent, while "A" plus "B" gives "A B".
        val agentsChain = listOf(currentUserAgent, userAgent).filterNotNull().joinToString(" ")

        return chain.proceed(newRequest.addHeader(HEADER, agentsChain).build())
    }
}
