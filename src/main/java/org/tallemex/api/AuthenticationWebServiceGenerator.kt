/*
 * Builds a Retrofit AuthenticationWebService whose OkHttp client runs optional logging, then the
 * terms, user-agent and error interceptors, with a Moshi converter that reads and writes Date
 * values as RFC 3339 strings. Unlike WebServiceGenerator, it attaches no session-token
 * interceptors.
 */
package org.tallemex.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import java.util.Date

import okhttp3.OkHttpClient

import org.tallemex.api.interceptor.ErrorInterceptor
import org.tallemex.api.interceptor.LoggingInterceptor
import org.tallemex.api.interceptor.TermsInterceptor
import org.tallemex.api.interceptor.UserAgentInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Generates an [AuthenticationWebService]. Logging is only added if shouldLog is set.
 */
class AuthenticationWebServiceGenerator {

    companion object {

        @JvmStatic
        fun getWebService(
            baseUrl: String,
            terms: TermsAcceptedProvider,
            userAgent: String,
            shouldLog: Boolean
        ): AuthenticationWebService {
            val builder = OkHttpClient.Builder()
            if(shouldLog) {
                // OkHttp application interceptors run in the order they are added, so when
                // shouldLog is set, logging sees each request first and the response last.
                builder.addInterceptor(LoggingInterceptor())
            }
            builder.addInterceptor(TermsInterceptor(terms))
                .addInterceptor(UserAgentInterceptor(userAgent))
                .addInterceptor(ErrorInterceptor())

            // Each call builds a new OkHttpClient and Retrofit instance, so callers should keep
            // the returned service rather than recreate it.
            return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(MoshiConverterFactory.create(
                            Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()
                    ))
                    .build()
                    .create(AuthenticationWebService::class.java)
        }
    }
}
