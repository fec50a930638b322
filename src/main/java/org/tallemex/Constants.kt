/*
 * Holds compile-time values for manual and smart tracking, GPS request timing, dialog and event
 * timeouts, radii, community range limits, cache file names, links and map line styling. They sit
 * in the companion of an otherwise empty class, so code reads them as Constants.NAME. Types differ
 * by entry (Long, Int, Float, Double) and units are given in the names, so callers must convert,
 * for example kilometres against metres.
 */
package org.tallemex

class Constants {
    companion object {
        const val SMART_TRACKING_CONTINUOUS_INTERVAL_SECONDS = 15L
        const val SMART_TRACKING_MIN_CYCLING_CONFIDENCE = 50
        const val SMART_TRACKING_CYCLING_EVENT = 1  // com.google.android.gms.location.DetectedActivity.ON_BICYCLE

        // manual tracking
        const val AUTO_STOP_DELAY_MANUAL_TRACKING_MINUTES = 15L
        const val MINIMUM_TRACK_DISTANCE = 100
        /**
         * 1500 ms is 1.5 s; the coarse pair further down widens this to 5 s and 500 m.
         */
        const val DEFAULT_GPS_MIN_TIME_MILLIS = 1500L
        const val DEFAULT_GPS_MIN_DISTANCE_METERS = 3f

        // smart tracking
        const val AUTO_STOP_DELAY_SMART_TRACKING_MINUTES = 10L
        const val AUTO_STOP_MAX_DISTANCE_METERS = 100
        const val COARSE_GPS_MIN_TIME_MILLIS = 5000L
        const val COARSE_GPS_MIN_DISTANCE_METERS = 500f

        const val AREA_DIALOG_TIMEOUT_DAYS = 14L
        /**
         * 14 days is 20,160 minutes, against 1 minute for the debug value.
         */
        const val AREA_DIALOG_TIMEOUT_MINUTES_DEBUG = 1L

        const val FREEMIUM_RADIUS_KM = 3.5

        /**
         * 0.75 km is 750 m, while the list limit below is an Int in metres (2000 m = 2 km).
         */
        const val BIKE_SHARING_NEARBY_RADIUS_KM = 0.75
        const val BIKE_SHARING_STATION_LIST_LIMIT_METERS = 2000

        // Community / User generated content
        const val COMMUNITY_PROVIDER_FACEBOOK = "facebook"
        const val COMMUNITY_PROVIDER_TWITTER = "twitter"
        const val COMMUNITY_RANGE_DEFAULT_VALUE = 50 // km
        const val COMMUNITY_RANGE_MAX = 6371 //km earth radius
        const val COMMUNITY_RANGE_WORLD_WIDE_LIMIT = 1000 //km
        /**
         * 600,000 ms is 10 minutes; unlike the other millisecond values, this one is an Int, not a
         * Long.
         */
        const val COMMUNITY_UPDATE_TIMEOUT_MILLIS = 600_000

        const val HEATMAP_CACHE_DIR_NAME = "images"
        const val HEATMAP_IMAGE_NAME = "heatmap.jpeg"

        const val BLING_URL =
            "https://getfinn.com/de/product/bling-bling-wheel-reflector-bling-collections/?a_bcx"
        const val FINN_URL = "https://getfinn.com/?a_bcx"

        const val MAP_BOUNDS_CHANGE_DELAY_MILLIS = 500L

        const val FREE_SPACE_ESTIMATION_FACTOR = 0.9

        const val MAPBOX_STYLE_URL = "https://tiles.example/styles/bc/style.json"

        const val NAVIGATION_WARN_LEAVING_PREMIUM_IN_METERS = 100.0
        const val NAVIGATION_EVENT_TIMEOUT_MINUTES = 15L

        // used for "fadeFromPx" and "fadeUntilPx" for tracking lines
        const val TRACKING_LINE_FADE_FROM = 15.0f
        /**
         * The fade spans half a unit, from 15.0 to 15.5, and the base lines use the same pair.
         */
        const val TRACKING_LINE_FADE_UNTIL = 15.5f

        // used for "fadeFromPx" and "fadeUntilPx" for tracking base lines
        const val TRACKING_BASE_LINE_FADE_FROM = 15.0f
        const val TRACKING_BASE_LINE_FADE_UNTIL = 15.5f

        // target opacity for tracking lines
        const val TRACKING_LINE_TARGET_OPACITY = 0.7f

        const val COIL_CONNECT_TIMEOUT = 10L
        const val COIL_MAX_TIMEOUT_SECONDS = 30L
    }
}
