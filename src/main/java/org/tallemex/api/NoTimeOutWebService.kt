package org.tallemex.api

import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.routing.ReroutingRequest
import org.tallemex.api.model.routing.RoutingRequest
import org.tallemex.api.model.routing.RoutingResponse
import org.tallemex.api.model.session.DeleteAnonymous
import org.tallemex.api.model.session.DeleteUser

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NoTimeOutWebService {


    /**
     * Delete a anonymous user including all the data, this action can not be undone
     */
    @POST("user/delete")
    suspend fun deleteAnonymous(@Body deleteUser: DeleteAnonymous): ApiResponse<Any>

    /**
     * Delete an authenticated user including all the data, this action can not be undone
     */
    @POST("user/delete")
    suspend fun deleteUser(@Body deleteUser: DeleteUser): ApiResponse<Any>


    /**
     * Get a route between the given latitude/longitude coordinates
     */
    @POST("routing")
    fun getRoute(@Body request: RoutingRequest): Call<ApiResponse<List<RoutingResponse>>>

    /**
     * Request a route for a specific track
     */
    @GET("routing/tracks/{trackId}")
    suspend fun getRouteForTrack(@Path("trackId") trackId: String): ApiResponse<List<RoutingResponse>>

    /**
     * Try to reroute current route, may return null
     */
    @POST("routing/reroute")
    fun getReroutingRoute(@Body request: ReroutingRequest): Call<ApiResponse<String>>
}
