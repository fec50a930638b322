/*
 * Builds Retrofit services for session-authenticated calls: WebService keeps OkHttp's default
 * timeouts, and NoTimeOutWebService turns off read and write timeouts. Both share the interceptor
 * chain from getDefaultOkHttpClientBuilder and the converter setup from getDefaultRetrofitBuilder.
 * The Retrofit helper calls build() on the OkHttp builder it gets, so any client tweak must be
 * made on that builder before it is passed in. One SessionToken is handed to both the
 * authentication and invalid-token interceptors.
 */
package org.tallemex.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.tallemex.api.interceptor.AuthenticationInterceptor
import org.tallemex.api.interceptor.ErrorInterceptor
import org.tallemex.api.interceptor.InvalidTokenInterceptor
import org.tallemex.api.interceptor.LoggingInterceptor
import org.tallemex.api.interceptor.TermsInterceptor
import org.tallemex.api.interceptor.UserAgentInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Generates a [WebService] or [NoTimeOutWebService]. Logging is only added if shouldLog is set.
 */
class WebServiceGenerator {

    companion object {

        @JvmStatic
        private fun getDefaultOkHttpClientBuilder(
            terms: TermsAcceptedProvider,
            token: SessionToken,
            invokedOnInvalidToken: () -> Unit,
            userAgent: String,
            shouldLog: Boolean
        ): OkHttpClient.Builder {
            // Interceptors run in the order added: terms, user agent, authentication, invalid
            // token, optional logging, then error. Logging therefore sees each request as the
            // earlier interceptors pass it on, and ErrorInterceptor is innermost, nearest the
            // network. Moving LoggingInterceptor earlier would change what it records.
            return OkHttpClient.Builder()
                .addInterceptor(TermsInterceptor(terms))
                .addInterceptor(UserAgentInterceptor(userAgent))
                .addInterceptor(AuthenticationInterceptor(token))
                .addInterceptor(InvalidTokenInterceptor(invokedOnInvalidToken, token))
                .apply {
                    if(shouldLog) {
                        addInterceptor(LoggingInterceptor())
                    }
                }
                .addInterceptor(ErrorInterceptor())
        }

        @JvmStatic
        private fun getDefaultRetrofitBuilder(
            baseUrl: String,
            okHttpClientBuilder: OkHttpClient.Builder
        ): Retrofit.Builder {
            // Retrofit tries converter factories in registration order, so the scalars factory
            // handles String, primitive and boxed bodies as plain text, and every other type falls
            // through to Moshi. Swapping the order would let Moshi claim String bodies and parse
            // them as JSON.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(
                    MoshiConverterFactory.create(
                        Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()
                    )
                )
        }

        /**
         * Each call creates a new OkHttpClient, so separate services share no connection pool or
         * dispatcher.
         */
        @JvmStatic
        fun getWebService(
                baseUrl: String,
                terms: TermsAcceptedProvider,
                token: SessionToken,
                invokedOnInvalidToken: () -> Unit,
                userAgent: String,
                shouldLog: Boolean
        ): WebService {
            return getDefaultRetrofitBuilder(
                baseUrl = baseUrl,
                okHttpClientBuilder = getDefaultOkHttpClientBuilder(
                    terms = terms,
                    token = token,
                    invokedOnInvalidToken = invokedOnInvalidToken,
                    userAgent = userAgent,
                    shouldLog = shouldLog
                )
            ).build().create(WebService::class.java)
        }

        @JvmStatic
        fun getNoTimeOutWebService(
                baseUrl: String,
                terms: TermsAcceptedProvider,
                token: SessionToken,
                invokedOnInvalidToken: () -> Unit,
                userAgent: String,
                shouldLog: Boolean
        ): NoTimeOutWebService {
            // The apply block changes the builder before getDefaultRetrofitBuilder builds the
            // client; with a value of 0, requests on this service wait as long as the server takes
            // to send or receive data.
            return getDefaultRetrofitBuilder(
                baseUrl,
                getDefaultOkHttpClientBuilder(
                    terms = terms,
                    token = token,
                    invokedOnInvalidToken = invokedOnInvalidToken,
                    userAgent = userAgent,
                    shouldLog = shouldLog
                ).apply {
                    // 0 disables the read and write timeouts
                    readTimeout(0, TimeUnit.MILLISECONDS)
                    writeTimeout(0, TimeUnit.MILLISECONDS)
                }
            )
                .build()
                .create(NoTimeOutWebService::class.java)
        }
    }
}
