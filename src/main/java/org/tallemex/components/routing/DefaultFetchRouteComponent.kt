/*
 * Fetches routes, reroutes and track-based routes, either from the remote web service or from the
 * OfflineManager, and turns the JSON results into CalculatedRoute lists or reroute strings.
 * Rerouting tries online first, then offline, and two feature-flag and settings checks decide
 * whether either step is skipped. Online helpers make blocking Retrofit execute() calls and throw
 * on non-successful responses. Offline helpers serialize the request to JSON with Moshi and parse
 * the OfflineManager's JSON reply back into ApiResponse types.
 */
package org.tallemex.components.routing

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.NoTimeOutWebService
import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.routing.ReroutingRequest
import org.tallemex.api.model.routing.RoutingRequest
import org.tallemex.api.model.routing.RoutingResponse
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.offline.OfflineManager
import org.tallemex.model.BikeSharingConfiguration
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.RoutingStop
import org.tallemex.repository.settings.SettingsRepository

import timber.log.Timber

class DefaultFetchRouteComponent(
    private val noTimeOutWebService: NoTimeOutWebService,
    private val offlineManager: OfflineManager,
    private val featureFlags: FeatureFlagComponent,
    private val settings: SettingsRepository
) : FetchRouteComponent {

    /**
     * The work runs on Dispatchers.Default inside the closure object, which receives the arguments
     * in its own order (avoidBumps before hasMotor, avoidRails after useShortcuts) plus this
     * component, so any change to this parameter list must be mirrored there.
     */
    override suspend fun getRoutes(
        stops: List<RoutingStop>,
        hasMotor: Boolean,
        avoidRails: Boolean,
        avoidBumps: Boolean,
        useShortcuts: Boolean,
        bikeSharingConfiguration: BikeSharingConfiguration?
    ): List<CalculatedRoute> = withContext(
        Dispatchers.Default,
        DefaultFetchRouteComponentGetRoutesClosure2(stops, avoidBumps, bikeSharingConfiguration, hasMotor, useShortcuts, avoidRails, this)
    )

    override suspend fun getReroutedRoute(serializedReroutingRequest: String): String? =
        withContext(Dispatchers.Default) {
            // The serialized request is wrapped here; only the offline path converts it back to
            // JSON through the private toJson extension.
            val requestPayload = ReroutingRequest(serializedReroutingRequest)

            // Try online reoute, if not disallowed and applicable.
            if (!useOfflineOnly()) {
                // Any exception from the online call is logged and swallowed so that the offline
                // attempt below can still run.
                try {
                    val route = getRerouteOnline(requestPayload)
                    // A null route means the server answered successfully but with empty or blank
                    // data, so control falls through to the next option.
                    if (route != null) return@withContext route
                } catch (e: Exception) {
                    Timber.w(e, "Failed to get online reroute.")
                }
            }

            // If this point is reached, all online options have failed or shall be ignored.
            // If online-only rerouting was requested, we must fail should that not have succeeded until this point.
            if (useOnlineOnly()) {
                // useOnlineOnly is true when offline maps for routing are disabled, or when the
                // preference is "online" and offline settings are shown, because && binds tighter
                // than ||.
                Timber.d("All rerouting options failed.")
                return@withContext null
            }

            // Try offline rerouting if possible.
            try {
                // Offline parsing errors and OfflineManager failures end up in the catch below, so
                // the method returns null instead of throwing.
                val route = getRerouteOffline(requestPayload)
                if (route != null) {
                    Timber.d("Using offline rerouting result")
                    return@withContext route
                } else {
                    Timber.d("Offline rerouting returned an empty result")
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to get offline reroute.")
            }

            // If this point is reached, all rerouting options failed.
            Timber.d("All rerouting options failed.")
            return@withContext null
        }

    override suspend fun getRouteByTrack(trackId: String): CalculatedRoute? {
        // Only the first route of the response is used; a null data list, an empty list or any
        // exception gives null.
        return withContext(Dispatchers.IO) {
            try {
                noTimeOutWebService.getRouteForTrack(trackId).data?.firstOrNull()?.let {
                    CalculatedRoute.fromRoutingResponse(it)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to get route by track")
                null
            }
        }
    }

    @Throws(Exception::class)
    internal fun getRoutesOnline(
        request: RoutingRequest,
    ): List<CalculatedRoute> {
        Timber.d("Fetching online route.")
        // execute() blocks the calling thread, so callers must invoke this off the main thread, as
        // getReroutedRoute does on Dispatchers.Default.
        val response = noTimeOutWebService.getRoute(request).execute()
        if (response.isSuccessful) {
            val responseBody = response.body()

            // The first route is read only to log its bike-sharing hire and return values; this
            // has no effect on the returned list.
            val firstRoute = responseBody?.data?.firstOrNull()
            if (firstRoute != null) {
                val hire = firstRoute.bike_sharing_hire
                val returnVal = firstRoute.bike_sharing_return
                Timber.d("Hire: $hire Return: $returnVal")
            }
        } else throw Exception("Route request was not successful")
        // A null body or null data yields an empty list rather than an error, so an empty result
        // is not distinguished from no routes.
        return response.body()?.data?.map { CalculatedRoute.fromRoutingResponse(it) }
            ?: emptyList()
    }

    internal suspend fun getRoutesOffline(
        request: RoutingRequest,
    ): List<CalculatedRoute> =
        withContext(Dispatchers.Default) {
            Timber.d("Fetching offline route.")
            // The OfflineManager takes the request as JSON and returns a JSON string in the same
            // ApiResponse shape as the server.
            val response = getRoutingResponse(offlineManager.routing(request.toJson()))
            return@withContext response?.data?.map { CalculatedRoute.fromRoutingResponse(it) }
                ?: emptyList()
        }

    @Throws(Exception::class)
    internal fun getRerouteOnline(
        request: ReroutingRequest,
    ): String? {
        Timber.d("Fetching online reroute.")
        val response = noTimeOutWebService.getReroutingRoute(request).execute()
        if (!response.isSuccessful) {
            throw Exception("Rerouting request was not successful")
        }
        // For example, a data value of "  " fails isNotBlank, so null.apply logs the warning and
        // returns null.
        return response.body()?.data?.takeIf { it.isNotBlank() }
            ?: null.apply {
                Timber.w("Rerouting failed, because the server response was empty or blank")
            }
    }

    internal suspend fun getRerouteOffline(
        request: ReroutingRequest,
    ): String? = withContext(Dispatchers.Default) {
        Timber.d("Fetching offline reroute.")
        val response = getReroutingResponse(offlineManager.rerouting(request.toJson()))
        return@withContext response?.data
    }

    private fun RoutingRequest.toJson(): String {
        // A new Moshi instance and adapter are built on every call.
        return Moshi.Builder().build().adapter(RoutingRequest::class.java).toJson(this)
    }

    private fun ReroutingRequest.toJson(): String {
        return Moshi.Builder().build().adapter(ReroutingRequest::class.java).toJson(this)
    }

    /**
     * Converts the given [response] string to an ApiResponse object.
     *
     * @param response The response string to be converted.
     * @return The converted ApiResponse object or null.
     */
    private fun getRoutingResponse(response: String): ApiResponse<List<RoutingResponse>>? {
        // The generic type ApiResponse<List<RoutingResponse>> is assembled at runtime because type
        // erasure prevents passing it as a class literal.
        val listType = Types.newParameterizedType(
            List::class.java,
            RoutingResponse::class.java
        )
        val type = Types.newParameterizedType(
            ApiResponse::class.java,
            listType
        )
        return Moshi.Builder()
            .build()
            .adapter<ApiResponse<List<RoutingResponse>>>(type)
            .fromJson(response)
    }

    private fun getReroutingResponse(response: String): ApiResponse<String?>? {
        val type = Types.newParameterizedType(
            ApiResponse::class.java,
            String::class.java
        )
        // fromJson returns null for a JSON null literal and throws on malformed input.
        return Moshi.Builder()
            .build()
            .adapter<ApiResponse<String?>>(type)
            .fromJson(response)
    }

    /**
     * Determines if offline-only rerouting has been requested and is applicable.
     */
    internal fun useOfflineOnly() =
        featureFlags.useOfflineMapsForRouting() && settings.offlineRoutingPreference == "offline" && featureFlags.showAndUseOfflineSettings()

    /**
     * Determines if online-only rerouting has been requested.
     * */
    internal fun useOnlineOnly() =
        !featureFlags.useOfflineMapsForRouting() || settings.offlineRoutingPreference == "online" && featureFlags.showAndUseOfflineSettings()
}
