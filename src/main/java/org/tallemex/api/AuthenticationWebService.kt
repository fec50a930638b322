package org.tallemex.api

import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.session.Device
import org.tallemex.api.model.session.SessionToken

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthenticationWebService {

    /**
     * Creates a new session with the current device data.
     * This end point will create a new anonymous session and return sessionToken, which will
     * be needed in subsequent requests
     */
    @Headers("x-unauthenticated: true")
    @POST("sessions")
    fun createSession(@Body device: Device): Call<ApiResponse<SessionToken>>
}
