package org.tallemex.api

import okhttp3.HttpUrl

import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.CommunityEventDetailsApi
import org.tallemex.api.model.JoinedEventsResponse
import org.tallemex.api.model.MapStyle
import org.tallemex.api.model.SearchResultItem
import org.tallemex.api.model.TimelineEventApi
import org.tallemex.api.model.favorites.FavoritePlace
import org.tallemex.api.model.heatmap.HeatmapStats
import org.tallemex.api.model.layers.FreeAreaDetail
import org.tallemex.api.model.layers.LayerDetail
import org.tallemex.api.model.layers.LayerSummary
import org.tallemex.api.model.layers.Poi
import org.tallemex.api.model.layers.Tour
import org.tallemex.api.model.ping.PingCategory
import org.tallemex.api.model.ping.PingPoint
import org.tallemex.api.model.products.Offer
import org.tallemex.api.model.products.PartnerProduct
import org.tallemex.api.model.review.Review
import org.tallemex.api.model.routing.CustomRoute
import org.tallemex.api.model.routing.CustomRouteResponse
import org.tallemex.api.model.session.Device
import org.tallemex.api.model.session.LoginData
import org.tallemex.api.model.session.PopupResponse
import org.tallemex.api.model.session.Settings
import org.tallemex.api.model.session.SignUpData
import org.tallemex.api.model.session.SocialLoginData
import org.tallemex.api.model.session.SyncStatus
import org.tallemex.api.model.session.User
import org.tallemex.api.model.subscription.CurrentSubscription
import org.tallemex.api.model.subscription.SubscriptionData
import org.tallemex.api.model.tracking.LiveLocation
import org.tallemex.api.model.tracking.Track

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface WebService {

    /**
     * Get data of current (anonymous, temporary) user
     */
    @GET("user")
    fun getUser(): Call<ApiResponse<User>>


    /**
     * Get list of available layers
     */
    @GET("layers")
    suspend fun getLayers(): ApiResponse<List<LayerSummary>>

    /**
     * Get details of certain layer
     */
    @GET
    fun getLayerDetails(@Url url: HttpUrl): Call<ApiResponse<LayerDetail>>


    /**
     * Get details of a certain combined layer (aka 'free area')
     */
    @GET("free_areas/{id}")
    fun getFreeArea(@Path("id") freeAreaId: String): Call<ApiResponse<FreeAreaDetail>>

    /**
     * Get the combined layers (aka 'free areas')
     */
    @GET("free_areas")
    fun getFreeAreas(): Call<ApiResponse<LayerDetail>>

    /**
     * Get details of a certain tour
     */
    @GET("tours/{id}")
    fun getTour(@Path("id") id: String): Call<ApiResponse<Tour>>

    /**
     * Get a certain poi
     */
    @GET
    fun getPoi(@Url url: HttpUrl): Call<ApiResponse<Poi>>

    /**
     * Get a certain poi by its tile json key
     */
    @GET("layers/tilejson/detail/{id}")
    fun getTileJsonPoi(@Path("id") id: String): Call<ApiResponse<Poi>>

    /**
     * Search for [term] via layers, streets and POIs.
     * @param term Term to search for
     * @param lat Latitude to base the search upon
     * @param lon Longitude to base the search upon
     */
    @GET("search")
    suspend fun searchForTerm(
            @Query("q") term: String,
            @Query("lat") lat: Double,
            @Query("lon") lon: Double
    ): ApiResponse<List<SearchResultItem>>

    @GET("search")
    suspend fun searchForTerm(
        @Query("q") term: String
    ): ApiResponse<List<SearchResultItem>>

    /**
     * Find address at lat/lon
     */
    @GET("search/reverse")
    fun reverseGeocode(
        @Query("lat") latitude: Float,
        @Query("lon") longitude: Float
    ): Call<ApiResponse<SearchResultItem>>

    @GET("search/reverse")
    suspend fun reverseGeocodeSuspending(
        @Query("lat") latitude: Float,
        @Query("lon") longitude: Float
    ): ApiResponse<SearchResultItem>

    /**
     * Get a list of available map styles
     */
    @GET("map_styles")
    suspend fun getMapStyles(): ApiResponse<List<MapStyle>>

    @GET
    @Headers("x-unauthenticated: true")
    suspend fun getMapStyleDefinition(
            @Url url: HttpUrl
    ): String

    /**
     * Request a password reset for the given login data
     */
    @Headers("x-unauthenticated: true")
    @POST("user/request_password_reset")
    fun requestPasswordReset(@Body data: LoginData): Call<ApiResponse<Any>>

    /**
     * Register anonymous user with nickname, email and password
     */
    @POST("user/register")
    fun register(@Body data: SignUpData): Call<ApiResponse<User>>

    /**
     * Login user with email and password
     */
    @POST("user/login")
    fun login(@Body loginData: LoginData): Call<ApiResponse<User>>

    /**
     * Login or register user with email, id_token and nickname
     * Email and nickname are required for registration, but may be omitted on login
     */
    @POST("user/social-login")
    fun socialLogin(@Body data: SocialLoginData): Call<ApiResponse<User>>

    /**
     * Returns the synchronization status of a given user.
     * This status contains all synchronizable entities including transaction data like favorites and track
     * Synchronizable entities from parent applications may be omitted
     */
    @GET("sessions")
    fun getSyncStatus(): Call<ApiResponse<SyncStatus>>

    /**
     * Updates current information about the device being used by the user.
     * Important: The location should have no more accuracy than 200 meters.
     */
    @POST("sessions/sync")
    fun updateDevice(@Body device: Device): Call<ApiResponse<SyncStatus>>


    /**
     * Delete favorite of current user
     */
    @DELETE("favorites/{uuid}")
    fun deleteFavorite(@Path("uuid") id: String): Call<ApiResponse<Any>>

    /**
     * Get a list of all events the user has visited. This is the events timeline.
     * The timeline entries are sorted from newest to oldest.
     * Important: No pagination or page size is defined for this output, which is fine for the near future but may be changed later.
     */
    @GET("events/timeline")
    fun getTimeLine(): Call<ApiResponse<List<TimelineEventApi>>>


    /**
     * Get all tracks recorded by current user
     */
    @GET("tracks")
    fun getTracks(): Call<ApiResponse<List<Track>>>

    /**
     * Get track by given id
     */
    @GET("tracks/{id}")
    fun getTrack(@Path("id") id:String): Call<ApiResponse<Track>>

    /**
     * Create a track the client was recording and associate it with the current user
     */
    @POST("tracks")
    fun uploadTrack(@Body track: Track): Call<ApiResponse<Track>>

    /**
     * Delete a track
     */
    @DELETE("tracks/{id}")
    fun deleteTrack(@Path("id")id:String): Call<ApiResponse<Any>>

    /**
     * request a plausibilization of the given track
     */
    @POST("/api/v2/tracks/request-track-plausibilization/{track_uuid}")
    suspend fun requestTrackPlausibilization(@Path("track_uuid") trackId: String): ApiResponse<Boolean>

    /**
     * Update live location of a given client
     */
    @POST("live_location/{uuid}")
    fun sendLiveLocation(@Path("uuid") id: String, @Body data: LiveLocation): Call<ApiResponse<Any>>


    /**
     * Get list of active subscriptions
     */
    @GET("subscriptions")
    fun getSubscription(): Call<ApiResponse<CurrentSubscription>>

    /**
     * enable a new subscription or add a subscription to the existing subscriptions
     */
    @POST("subscriptions")
    fun enableSubscription(@Body data: SubscriptionData): Call<ApiResponse<CurrentSubscription>>


    /**
     * Get settings of device associated to current session
     */
    @GET("sessions/settings")
    fun getSessionSettings(): Call<ApiResponse<Settings>>

    /**
     * Update settings for device associated to current session
     */
    @POST("sessions/settings")
    fun setSessionSettings(@Body data: Settings): Call<ApiResponse<Settings>>

    /**
     * Get (mobile) popups
     */
    @GET("sessions/popups")
    suspend fun getPopups(): ApiResponse<PopupResponse>

    /**
     * Set popup to 'viewed state'
     */
    @POST("sessions/popups/{name}")
    suspend fun setPopupViewed(@Path("name") name: String): ApiResponse<Any>

    /**
     * get heatmap stats
     */
    @GET("heatmaps/stats")
    suspend fun getHeatmapStats(@Query("type") term: String = "all_time"): ApiResponse<List<HeatmapStats>>

    /**
     * Get all custom routes
     */
    @GET("custom_routes")
    suspend fun getCustomRoutes(): ApiResponse<List<CustomRouteResponse>>

    /**
     * Get a custom route by its UUID
     */
    @GET("custom_routes/{uuid}")
    suspend fun getCustomRoute(@Path("uuid") uuid: String): ApiResponse<CustomRouteResponse>

    /**
     * Upload a custom route to the server
     */
    @POST("custom_routes")
    suspend fun uploadCustomRoute(@Body route: CustomRoute): ApiResponse<CustomRouteResponse>

    /**
     * Delete a custom route
     */
    @DELETE("custom_routes/{uuid}")
    suspend fun deleteCustomRoute(@Path("uuid") uuid: String): ApiResponse<Any>


    /**
     * Submit a star-rating and feedback
     */
    @POST("feedback")
    suspend fun sendReview(@Body review: Review): ApiResponse<Boolean>


    /**
     * Retrieve current offers and promotions from partners
     */
    @GET("offers")
    suspend fun getOffers(): ApiResponse<List<Offer>>


    /**
     * Get ping categories as well as definitions which version may be used.
     */
    @GET("ping/categories")
    suspend fun getPingCategoriesWithVersion(): ApiResponse<List<PingCategory>>

    /**
     * Get a ping point for a given uuid.
     */
    @GET("ping/points/{uuid}")
    suspend fun getPingPoint(@Path("uuid") uuid: String): ApiResponse<PingPoint>

    /**
     * Update (or create) a ping point.
     */
    @POST("ping/points")
    suspend fun updatePingPoint(@Body pingPoint: PingPoint): ApiResponse<PingPoint>

    /**
     * Get all ping points.
     */
    @GET("ping/points")
    suspend fun getPingPointsWithVersion(): ApiResponse<List<PingPoint>>

    /**
     * Delete a ping point.
     */
    @DELETE("ping/points/{uuid}")
    suspend fun deletePingPoint(@Path("uuid") uuid: String): ApiResponse<Any>

    /**
     * Get details from a certain event - if current user joined the event.
     */
    @GET("events/details/{event_id}")
    fun getEventDetails(@Path("event_id") eventId: String): Call<ApiResponse<CommunityEventDetailsApi>>

    /**
     * Get all events the user is joined to.
     * This includes events the user is scheduled for - including all details.
     */
    @GET("events/joined")
    fun getJoinedEvents(): Call<ApiResponse<JoinedEventsResponse>>

    @DELETE("sessions")
    @Headers(BcxHeaders.PREVENT_SIGNOUT + ": true")
    suspend fun deleteSession(): ApiResponse<Any>

    @GET("market/products")
    fun getPartnerProducts(): Call<ApiResponse<List<PartnerProduct>>>

    /**
     * Get a list of [FavoritePlace]s associated with the user' session.
     */
    @GET("favorites")
    fun getFavorites(): Call<ApiResponse<List<FavoritePlace>>>

    /**
     * Create a new [FavoritePlace] or update an existing favorite place within the [FavoritePlace].
     */
    @POST("favorites")
    fun updateFavorite(@Body data: FavoritePlace): Call<ApiResponse<FavoritePlace>>
}
