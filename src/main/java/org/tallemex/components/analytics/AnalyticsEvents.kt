/*
 * Builds the analytics events the app records, grouped by screen or feature. Each nested object
 * holds one category string and a set of factories that each return a new AnalyticsEvent with that
 * category and an action text. Variable data goes into actionDetail or into the action text
 * itself, and counts or percentages are assigned to numericValue after construction inside apply.
 * The companion object supplies map and tracking action strings and the "name (On)/(Off)"
 * formatter, so several categories can share one action text. Authentication lets SignUp and
 * SignIn share three events whose category comes from each subclass's getCategory override. No
 * object holds mutable state, so the factories can be called in any order.
 */
package org.tallemex.components.analytics

import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationMode

/**
 * Acts only as a namespace. It has no instance members, and every factory lives in its companion
 * or in a nested object, so callers reach them as AnalyticsEvents.Map.tapMap(...) without creating
 * an instance.
 */
class AnalyticsEvents {

    /**
     * Shared constants and a formatter. Nested objects read these members unqualified because the
     * companion's members are in scope inside the class body.
     */
    companion object {
        /**
         * Setting labels meant for getSettingAction. RideDetail.enableTrackUpload spells the same
         * upload text as a literal, so changing this constant alone changes only the code that
         * references it.
         */
        const val SETTINGS_UPLOAD_NAME = "Track upload"
        const val SETTINGS_ANALYTICS_NAME = "Share diagnostics"

        /**
         * Formats a toggle as "name (On)" or "name (Off)", e.g. getSettingAction("Voice Output",
         * false) gives "Voice Output (Off)". RideDetail, RouteEditor and Navigation use it.
         * Settings.toggleSetting builds the identical format on its own, so changing the wording
         * here does not change Settings events.
         */
        fun getSettingAction(settingName: String, turnOn: Boolean): String {
            val onOffAction = if (turnOn) {
                "On"
            } else {
                "Off"
            }

            return "$settingName ($onOffAction)"
        }

        /**
         * Map gesture actions shared by Map, Navigation and RouteEditor. Each emits them under its
         * own category, so the same action text appears under several categories and only the
         * category tells the screens apart.
         */
        const val MAP_TAP_MARKER = "Tap map marker"
        const val MAP_TAP_LONG = "Long-tap map"
        const val MAP_TAP = "Tap map"
        const val MAP_CENTERED = "Center map on location"
        const val MAP_FACE_NORTH = "Face map north"

        /**
         * Tracking lifecycle actions used by Map and Tracking. Widget and SmartTracking write the
         * same texts ("Tracking started", "Tracking stopped", ...) as literals and do not
         * reference these constants.
         */
        const val TRACKING_STARTED = "Tracking started"
        const val TRACKING_STOPPED = "Tracking stopped"
        const val TRACKING_PAUSED = "Tracking paused"
        const val TRACKING_RESUMED = "Tracking resumed"
    }

    /**
     * Category "System". The action keeps the method-call parentheses as part of its text:
     * "onLowMemory()".
     */
    object System {
        private const val CATEGORY = "System"

        fun onLowMemory(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "onLowMemory()",
            )
        }
    }

    /**
     * Category "App". Neither event carries an actionDetail or a numericValue.
     */
    object App {
        private const val CATEGORY = "App"
        fun installed(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Installed",
            )
        }

        fun updated(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Updated",
            )
        }
    }

    /**
     * Reports under the category "Discover", not a string matching the object name, so search for
     * "Discover" to find these events.
     */
    object Onboarding {
        private const val CATEGORY = "Discover"
        /**
         * The tile name goes into actionDetail unchanged. The action stays constant, so tiles are
         * told apart only by their detail.
         */
        fun selectTile(name: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Tile clicked",
                actionDetail = name,
            )
        }

        fun finishOnboarding(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Continue to app",
            )
        }
    }

    /**
     * Gesture factories report under "Map", or under "Tracking Map" when called with isTracking =
     * true. The go-to shortcuts and tracking controls always use "Map".
     */
    object Map {
        private const val CATEGORY = "Map"
        /**
         * Alternate category that getCategory returns while tracking is active.
         */
        private const val CATEGORY_TRACKING = "Tracking Map"
        /**
         * The go-to events differ only in action text and always use the plain "Map" category,
         * whatever the tracking state.
         */
        fun goToSearch(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to search",
            )
        }

        fun goToLayers(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to layers",
            )
        }

        fun goToTours(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to tours",
            )
        }

        fun goToFavorites(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to favorites",
            )
        }

        fun goToDownloads(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to downloads",
            )
        }

        /**
         * Chooses the category through getCategory. For example, centerMap(true) yields category
         * "Tracking Map" with action "Center map on location".
         */
        fun centerMap(isTracking: Boolean): AnalyticsEvent {
            val category = getCategory(isTracking)
            return AnalyticsEvent(
                category = category,
                action = MAP_CENTERED,
            )
        }

        /**
         * Uses the same category rule as centerMap; only the shared MAP_FACE_NORTH action differs.
         */
        fun faceNorth(isTracking: Boolean): AnalyticsEvent {
            val category = getCategory(isTracking)
            return AnalyticsEvent(
                category = category,
                action = MAP_FACE_NORTH,
            )
        }

        /**
         * Records the tapped item's id in actionDetail, whereas Search.pickSearchResult records
         * the type, so marker taps are keyed by id. searchResultItem is non-null, so the caller
         * must already have the item.
         */
        fun tapMarker(isTracking: Boolean, searchResultItem: SearchResultItem): AnalyticsEvent {
            val category = getCategory(isTracking)
            return AnalyticsEvent(
                category = category,
                action = MAP_TAP_MARKER,
                actionDetail = searchResultItem.id,
            )
        }

        /**
         * Plain tap. No coordinates are recorded, only the category derived from isTracking.
         */
        fun tapMap(isTracking: Boolean): AnalyticsEvent {
            val category = getCategory(isTracking)
            return AnalyticsEvent(
                category = category,
                action = MAP_TAP,
            )
        }

        /**
         * Long tap uses MAP_TAP_LONG with the same isTracking category choice as tapMap.
         */
        fun longTapMap(isTracking: Boolean): AnalyticsEvent {
            val category = getCategory(isTracking)
            return AnalyticsEvent(
                category = category,
                action = MAP_TAP_LONG,
            )
        }

        /**
         * A separate action from startTracking, so a press of the button and an actual start are
         * counted apart.
         */
        fun startTrackingClicked(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Start tracking clicked",
            )
        }

        /**
         * The action text equals that of Tracking.trackingStarted; only the category ("Map" vs
         * "Tracking") tells the two apart.
         */
        fun startTracking(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = TRACKING_STARTED,
            )
        }

        /**
         * Unlike Tracking.trackingStopped, this carries no detail about whether the stop was
         * automatic.
         */
        fun stopTracking(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = TRACKING_STOPPED,
            )
        }

        /**
         * Pause and resume reuse the companion constants under "Map". Tracking emits the same
         * actions under its own category.
         */
        fun pauseTracking(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = TRACKING_PAUSED,
            )
        }

        fun resumeTracking(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = TRACKING_RESUMED,
            )
        }

        /**
         * The single place that maps isTracking to a category. centerMap, faceNorth, tapMarker,
         * tapMap and longTapMap all route through it, so changing it affects all five together.
         */
        private fun getCategory(isTracking: Boolean): String {
            return if (isTracking) {
                CATEGORY_TRACKING
            } else {
                CATEGORY
            }
        }
    }

    /**
     * Category "Tracking". It uses the same action constants as Map's tracking controls, with stop
     * and discard reasons placed in actionDetail.
     */
    object Tracking {
        private const val CATEGORY = "Tracking"
        fun trackingStarted(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = TRACKING_STARTED,
            )
        }

        /**
         * The stop reason becomes actionDetail while the action stays TRACKING_STOPPED. For
         * example, trackingStopped(true) gives action "Tracking stopped" with detail "Stopped
         * automatically".
         */
        fun trackingStopped(stoppedAutomatically: Boolean): AnalyticsEvent {
            val action = if (stoppedAutomatically) {
                "Stopped automatically"
            } else {
                "Stopped manually"
            }

            return AnalyticsEvent(
                category = CATEGORY,
                action = TRACKING_STOPPED,
                actionDetail = action,
            )
        }

        fun trackingPaused(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = TRACKING_PAUSED,
            )
        }

        fun trackingResumed(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = TRACKING_RESUMED,
            )
        }

        /**
         * Reports a discarded short track. isSmartTracking picks the detail, e.g. false gives
         * "Started manually". No track length or duration is attached.
         */
        fun trackTooShort(isSmartTracking: Boolean): AnalyticsEvent {
            val mode = if (isSmartTracking) {
                "Started by Smart Tracking"
            } else {
                "Started manually"
            }
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Discarded short track",
                actionDetail = mode,
            )
        }
    }

    /**
     * Inherits seeFeatures, contactUs and cancel from Authentication. Every event here calls
     * getCategory(), which this object overrides to return "Sign up".
     */
    object SignUp : Authentication() {
        fun goToSignIn(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Go to sign in",
            )
        }

        /**
         * Same action text as Settings.goToTerms; only the category separates the two.
         */
        fun goToTerms(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Go to terms",
            )
        }

        /**
         * Newsletter opt-in and opt-out are two fixed actions rather than a getSettingAction
         * toggle, so their text has no "(On)"/"(Off)" suffix.
         */
        fun turnOnNewsletter(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Enable newsletter",
            )
        }

        fun turnOffNewsletter(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Disable newsletter",
            )
        }

        /**
         * Only the start is represented; SignUp has no success or failure action.
         */
        fun startSignUp(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Start sign up",
            )
        }

        /**
         * Read through a virtual call in Authentication's shared factories, so changing this
         * string also renames the category of those inherited events.
         */
        override fun getCategory(): String {
            return "Sign up"
        }
    }

    /**
     * Mirrors SignUp with the category "Sign in". goToSignUp here and SignUp.goToSignIn record
     * moves in both directions.
     */
    object SignIn : Authentication() {

        override fun getCategory(): String {
            return "Sign in"
        }

        fun forgotPassword(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Forgot password",
            )
        }

        fun startSignIn(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Start sign in",
            )
        }

        /**
         * Skipping has its own action, separate from the inherited cancel.
         */
        fun skipScreen(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Skip sign in",
            )
        }

        fun goToSignUp(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Go to sign up",
            )
        }
    }

    /**
     * Base for SignUp and SignIn. Its three factories call the abstract getCategory each time they
     * run, so a subclass supplies only the category and gets the shared actions under it.
     */
    abstract class Authentication {
        /**
         * Called again for every event built; nothing caches the returned value.
         */
        abstract fun getCategory(): String

        fun seeFeatures(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Show features",
            )
        }

        /**
         * The action text is fixed and does not depend on the subclass; only the category changes.
         */
        fun contactUs(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Contact Bike Citizens",
            )
        }

        /**
         * Uses the same "Cancel" text as PingSetup.cancel and OfflineMaps.cancel; the category
         * keeps them apart.
         */
        fun cancel(): AnalyticsEvent {
            return AnalyticsEvent(
                category = getCategory(),
                action = "Cancel",
            )
        }
    }

    /**
     * Category "Collision Detection". All three actions end in "Demo" and carry no detail.
     */
    object CollisionDetection {
        private const val CATEGORY = "Collision Detection"
        fun enabled(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Enabled Demo",
            )
        }

        fun disabled(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Disabled Demo",
            )
        }

        fun triggered(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Triggered Demo",
            )
        }
    }

    /**
     * Offer dialog events. Only startPurchase carries data: the offer id, in actionDetail.
     */
    object Offer {
        private const val CATEGORY = "Offer"
        fun proceedToOffer(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Proceed to offer",
            )
        }

        fun closeDialog(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Dismiss offer",
            )
        }

        /**
         * Same "Start purchase" action as Store's purchase events but under the category "Offer".
         * The detail here is an offer id rather than "yearly" or "monthly".
         */
        fun startPurchase(offerId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Start purchase",
                actionDetail = offerId,

            )
        }
    }

    /**
     * Has no category of its own; it rewraps another event.
     */
    object Premium {
        /**
         * Derives a new event from an existing one. The original category is kept, its action
         * moves into actionDetail, and the action becomes "Access premium feature". For example,
         * wrapping Map.goToLayers() yields category "Map", action "Access premium feature" and
         * detail "Go to layers". The wrapped event's actionDetail and numericValue are not carried
         * over.
         */
        fun accessLockedFeature(event: AnalyticsEvent): AnalyticsEvent {
            return AnalyticsEvent(
                category = event.category,
                action = "Access premium feature",
                actionDetail = event.action,
            )
        }
    }

    /**
     * Category "Market". Card clicks carry the card title; purchases carry a fixed plan name.
     */
    object Store {
        private const val CATEGORY = "Market"
        fun clickedCard(title: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Card clicked",
                actionDetail = title,
            )
        }

        /**
         * The three click kinds use distinct actions with the title as detail, so the same title
         * under different actions stays separable.
         */
        fun clickedHardwareCard(title: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Hardware clicked",
                actionDetail = title,
            )
        }

        fun clickedPartnerCard(title: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Partner clicked",
                actionDetail = title,
            )
        }

        /**
         * The plan is fixed in actionDetail as "yearly"; startMonthlyPurchase differs only in
         * using "monthly".
         */
        fun startYearlyPurchase(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Start purchase",
                actionDetail = "yearly",
            )
        }

        fun startMonthlyPurchase(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Start purchase",
                actionDetail = "monthly",
            )
        }
    }

    /**
     * Category "Store Debug". These events report the steps of a purchase attempt.
     */
    object StoreDebug {
        private const val CATEGORY = "Store Debug"
        /**
         * Unlike most factories, this puts the variable part into the action itself. For example,
         * reason "timeout" gives action "Purchase start failed: timeout", so each distinct reason
         * yields a distinct action string.
         */
        fun purchaseStartFailed(reason: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Purchase start failed: $reason",
            )
        }

        fun purchaseStartSucceeded(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Purchase start succeeded",
            )
        }

        /**
         * The sku goes into actionDetail, which keeps the action constant across products.
         */
        fun purchaseSucceeded(sku: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Purchase succeeded",
                actionDetail = sku,
            )
        }
    }

    /**
     * Category "Search". Picks are split into command, search-result, history, current-location
     * and map sources.
     */
    object Search {
        private const val CATEGORY = "Search"
        fun performSearch(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Perform search",
            )
        }

        fun copySearchResult(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Copy search result",
            )
        }

        fun clearRecents(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Clear recent searches",
            )
        }

        /**
         * Command results are identified by item.id, while the search and history picks below
         * record item.type. Changing which field is used changes how results group.
         */
        fun pickCommandResult(item: SearchResultItem): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Execute command",
                actionDetail = item.id,
            )
        }

        /**
         * Records only the result's type, not its id, so individual results cannot be identified
         * from this event.
         */
        fun pickSearchResult(item: SearchResultItem): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Pick search result",
                actionDetail = item.type,
            )
        }

        /**
         * Same detail choice as pickSearchResult, item.type, under a separate history action.
         */
        fun pickHistoryResult(item: SearchResultItem): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Pick history result",
                actionDetail = item.type,
            )
        }

        fun pickCurrentLocation(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Pick current location",
            )
        }

        fun pickFromMap(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Pick from map",
            )
        }
    }

    /**
     * Category "Tour List".
     */
    object TourList {
        private const val CATEGORY = "Tour List"
        /**
         * The filter's label text is recorded as given; no duration value is attached as a
         * numericValue.
         */
        fun appliedDurationFilter(label: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Duration Filter",
                actionDetail = label,
            )
        }

        fun performedSearch(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Search",
            )
        }

        /**
         * Normal and featured tour clicks use separate actions, each with the tour id as detail.
         */
        fun clickedNormalTour(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Clicked Tour (Normal)",
                actionDetail = id,
            )
        }

        fun clickedFeaturedTour(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Clicked Tour (Featured)",
                actionDetail = id,
            )
        }
    }

    /**
     * Category "Place". Several factories take a nullable type or item and pass it on, so
     * actionDetail can be null.
     */
    object PlaceDetail {
        private const val CATEGORY = "Place"
        /**
         * type is nullable and forwarded as is, so a null type produces an event whose
         * actionDetail is null.
         */
        fun showRoute(type: String?): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Show route",
                actionDetail = type,
            )
        }

        /**
         * Differs from showRoute only in its action text; it has the same nullable detail.
         */
        fun showBikeSharingRoute(type: String?): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Show bike sharing route",
                actionDetail = type,
            )
        }

        fun addStop(type: String?): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Add to route",
                actionDetail = type,
            )
        }

        /**
         * Pickup and return station choices carry no station detail.
         */
        fun setAsBikeSharingPickUp(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Use as pickup station",
            )
        }

        fun setAsBikeSharingReturn(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Use as return station",
            )
        }

        /**
         * Uses a safe call: when item is null the detail is null, otherwise it is item.type and
         * never the id.
         */
        fun addToFavorites(item: SearchResultItem?): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Add to favorites",
                actionDetail = item?.type,
            )
        }

        /**
         * Same null handling as addToFavorites, under the remove action.
         */
        fun removeFromFavorites(item: SearchResultItem?): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Remove from favorites",
                actionDetail = item?.type,
            )
        }

        fun renameFavorite(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Rename favorite",
            )
        }

        /**
         * startTour and startTourFromPoi both record tourId and differ only in their action text.
         */
        fun startTour(tourId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Start tour",
                actionDetail = tourId,
            )
        }

        fun startTourFromPoi(tourId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Start tour from POI",
                actionDetail = tourId,
            )
        }

        /**
         * The action "Share" is also used by Plaza and by Event.shareEvent; the category
         * distinguishes them.
         */
        fun share(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Share",
                actionDetail = id,
            )
        }

        /**
         * The custom action id is recorded as detail under a fixed action.
         */
        fun customAction(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Click custom action",
                actionDetail = id,
            )
        }
    }

    /**
     * Category "Map Styles". subscriptionBannerClick shares the "Go to market" action with
     * OfflineMaps.
     */
    object MapStyles {
        private const val category = "Map Styles"

        /**
         * The style id goes into actionDetail.
         */
        fun selected(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Style selected",
                actionDetail = id,
            )
        }

        fun subscriptionBannerClick(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Go to market",
            )
        }
    }

    /**
     * Category "Settings". Toggles are formatted by the local toggleSetting, not by the
     * companion's getSettingAction, although both produce "name (On)" or "name (Off)".
     */
    object Settings {
        private const val CATEGORY = "Settings"
        /**
         * The chosen unit goes inside the action text, and there is no detail. For example,
         * changedToMetric = false gives "Change unit system (imperial)".
         */
        fun changeUnitSystem(changedToMetric: Boolean): AnalyticsEvent {
            val action =
                if (changedToMetric) {
                    "metric"
                } else {
                    "imperial"
                }

            return AnalyticsEvent(
                category = CATEGORY,
                action = "Change unit system ($action)",
            )
        }

        /**
         * Same pattern as the unit change: true gives "Change download preference (always)", false
         * gives "Change download preference (wifi)".
         */
        fun changeDownloadPreference(changedToAlways: Boolean): AnalyticsEvent {
            val action =
                if (changedToAlways) {
                    "always"
                } else {
                    "wifi"
                }

            return AnalyticsEvent(
                category = CATEGORY,
                action = "Change download preference ($action)",
            )
        }

        /**
         * Delegates to toggleSetting, so toggleAutoStop(true) yields "Auto Stop (On)".
         */
        fun toggleAutoStop(turnOn: Boolean): AnalyticsEvent {
            return toggleSetting(
                name = "Auto Stop",
                turnOn = turnOn,
            )
        }

        fun toggleKeepScreenOn(turnOn: Boolean): AnalyticsEvent {
            return toggleSetting(
                name = "Keep screen on",
                turnOn = turnOn,
            )
        }

        /**
         * The action text comes from getToggleSocialMediaAction, which Plaza.showFullContent also
         * uses, so both produce the same wording for the same provider and choice.
         */
        fun toggleSocialMedia(provider: String, turnOn: Boolean): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = getToggleSocialMediaAction(provider, turnOn),
            )
        }

        /**
         * Account deletion and sign-out carry no detail.
         */
        fun deleteUser(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Delete account",
            )
        }

        fun signOut(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Sign out",
            )
        }

        /**
         * The action text matches Profile.Heatmap.activateTrackUpload and
         * EventActions.GO_TO_TRACK_UPLOAD; only the category differs.
         */
        fun goToTrackUpload(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to track upload",
            )
        }

        /**
         * Records the action "Go to diagnostics", which follows the wording of
         * SETTINGS_ANALYTICS_NAME.
         */
        fun goToAnalytics(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to diagnostics",
            )
        }

        fun goToSmartTracking(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to Smart Tracking",
            )
        }

        fun goToFAQ(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to FAQ",
            )
        }

        /**
         * The action text differs from the method name: "Send feedback". goToRating and
         * goToSharing likewise record "Review app" and "Share app".
         */
        fun goToFeedback(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Send feedback",
            )
        }

        fun goToRating(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Review app",
            )
        }

        fun goToSharing(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Share app",
            )
        }

        fun goToAboutUs(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to about us",
            )
        }

        fun goToCredits(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to credits",
            )
        }

        /**
         * Same action as SignUp.goToTerms, under the category "Settings".
         */
        fun goToTerms(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to terms",
            )
        }

        /**
         * Public, unlike RouteEditor's private helper of the same name. It builds the same format
         * as getSettingAction with the category fixed to "Settings". For example,
         * toggleSetting("Keep screen on", true) gives "Keep screen on (On)".
         */
        fun toggleSetting(name: String, turnOn: Boolean): AnalyticsEvent {
            val action = if (turnOn) {
                "On"
            } else {
                "Off"
            }

            return AnalyticsEvent(
                category = CATEGORY,
                action = "$name ($action)",
            )
        }

        /**
         * Returns only the action string, not an event. For example, provider "Video" with turnOn
         * false gives "Decline Video content".
         */
        fun getToggleSocialMediaAction(provider: String?, turnOn: Boolean): String {
            return if (turnOn) {
                "Accept $provider content"
            } else {
                "Decline $provider content"
            }
        }
    }

    /**
     * Category "Track" (singular). RideList uses "Tracks" and Profile.Rides uses "Profile" for the
     * same action texts.
     */
    object RideDetail {
        private const val CATEGORY = "Track"

        /**
         * The fixed detail "Track" fills the slot that PlaceDetail fills with an item type.
         */
        fun favorTrack(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Add to favorites",
                actionDetail = "Track",
            )
        }

        fun unfavorTrack(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Remove from favorites",
                actionDetail = "Track",
            )
        }

        /**
         * Deletion and its cancellation are separate events; neither carries a track id.
         */
        fun deleteTrack(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Delete track",
            )
        }

        fun cancelTrackDeletion(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Cancel track deletion",
            )
        }

        fun exportTrackAsGpx(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Export GPX",
            )
        }

        /**
         * Tag events carry no tag name or id; only the action differs.
         */
        fun enableTag(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Enable tag",
            )
        }

        fun disableTag(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Disable tag",
            )
        }

        fun hideTag(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Hide tag",
            )
        }

        fun showTag(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Show tag",
            )
        }

        fun renameTag(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Rename tag",
            )
        }

        fun addTag(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Add tag",
            )
        }

        fun editTags(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Edit tags",
            )
        }

        /**
         * Same "Rename track" text as Favorites.renameTrack, under "Track".
         */
        fun renameTrack(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Rename track",
            )
        }

        fun navigateTrack(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Navigate track",
            )
        }

        /**
         * The action text "Center track on map" differs from the shared MAP_CENTERED.
         */
        fun recenterMap(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Center track on map",
            )
        }

        /**
         * Same "Go to sign in" action as Profile.signIn and EventActions.GO_TO_LOGIN.
         */
        fun goToSignIn(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to sign in",
            )
        }

        /**
         * Builds "Track upload (On)" through getSettingAction, using a literal name equal to
         * SETTINGS_UPLOAD_NAME. Only turning upload on is represented here.
         */
        fun enableTrackUpload(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = getSettingAction(
                    settingName = "Track upload",
                    turnOn = true,
                ),
            )
        }

        /**
         * The disputed-track click and the review request carry no track id.
         */
        fun clickDisputedTrackIndicator(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Click disputed track indicator",
            )
        }

        fun submitReviewRequest(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Submit track review request",
            )
        }
    }

    /**
     * Category "CustomRouteList", written without a space. It is public unlike most categories, so
     * it can be read from outside the object.
     */
    object CustomRouteList {
        const val CATEGORY = "CustomRouteList"
        /**
         * None of the five custom route events attaches a route id.
         */
        fun openRoute(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Open custom route",
            )
        }

        fun renameRoute(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Rename custom route",
            )
        }

        fun deleteRoute(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Delete custom route",
            )
        }

        fun createCopy(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Copy custom route",
            )
        }

        fun navigate(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Navigate custom route",
            )
        }
    }

    /**
     * Category "Tracks". It has the same actions as RideDetail's favorites and deletion, plus the
     * swipe directions.
     */
    object RideList {
        private const val CATEGORY = "Tracks"

        fun favorTrack(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Add to favorites",
                actionDetail = "Track",
            )
        }

        fun unfavorTrack(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Remove from favorites",
                actionDetail = "Track",
            )
        }

        fun deleteTrack(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Delete track",
            )
        }

        fun cancelTrackDeletion(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Cancel track deletion",
            )
        }

        /**
         * Left and right swipes are separate actions; Profile.Rides offers only the left swipe.
         */
        fun swipeTrackLeft(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Swipe track left",
            )
        }

        fun swipeTrackRight(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Swipe track right",
            )
        }
    }

    /**
     * The public CATEGORY is read by the nested Statistics, Heatmap and Rides objects, so all
     * their events also report "Profile".
     */
    object Profile {
        const val CATEGORY = "Profile"
        fun edit(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Edit profile",
            )
        }

        fun signIn(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to sign in",
            )
        }

        /**
         * section is nullable and goes straight into actionDetail.
         */
        fun goToFavorites(section: String?): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to favorites",
                actionDetail = section,
            )
        }

        fun goToCustomRoutesList(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to custom route list",
            )
        }

        fun customRouteCarouselItemClicked(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Custom carousel route clicked",
            )
        }


        /**
         * Same "Open card" action as Plaza.openElement, with the item id as detail; the category
         * tells them apart.
         */
        fun openElement(itemId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Open card",
                actionDetail = itemId,
            )
        }

        /**
         * Archived cards have their own action, so they are counted separately from openElement.
         */
        fun openArchivedElement(itemId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Open archived card",
                actionDetail = itemId,
            )
        }

        /**
         * Nested only for grouping; it has no category of its own and uses Profile's.
         */
        object Statistics {
            fun expand(): AnalyticsEvent {
                return AnalyticsEvent(
                    category = CATEGORY,
                    action = "Expand statistics",
                )
            }

            fun collapse(): AnalyticsEvent {
                return AnalyticsEvent(
                    category = CATEGORY,
                    action = "Collapse statistics",
                )
            }

            fun rearrange(): AnalyticsEvent {
                return AnalyticsEvent(
                    category = CATEGORY,
                    action = "Rearrange statistics",
                )
            }
        }

        /**
         * Reports "Go to track upload" under "Profile", the same text Settings.goToTrackUpload
         * uses.
         */
        object Heatmap {
            fun activateTrackUpload(): AnalyticsEvent {
                return AnalyticsEvent(
                    category = CATEGORY,
                    action = "Go to track upload",
                )
            }
        }

        /**
         * Repeats RideList's action texts under the Profile category. There is no right swipe
         * here.
         */
        object Rides {
            fun favorTrack(): AnalyticsEvent {
                return AnalyticsEvent(
                    category = CATEGORY,
                    action = "Add to favorites",
                    actionDetail = "Track",
                )
            }

            fun unfavorTrack(): AnalyticsEvent {
                return AnalyticsEvent(
                    category = CATEGORY,
                    action = "Remove from favorites",
                    actionDetail = "Track",
                )
            }

            fun deleteTrack(): AnalyticsEvent {
                return AnalyticsEvent(
                    category = CATEGORY,
                    action = "Delete track",
                )
            }

            fun cancelTrackDeletion(): AnalyticsEvent {
                return AnalyticsEvent(
                    category = CATEGORY,
                    action = "Cancel track deletion",
                )
            }

            fun swipeTrackLeft(): AnalyticsEvent {
                return AnalyticsEvent(
                    category = CATEGORY,
                    action = "Swipe track left",
                )
            }
        }
    }

    /**
     * Category "Favorites". The nullable type or id parameters are forwarded into actionDetail.
     */
    object Favorites {
        private const val CATEGORY = "Favorites"
        /**
         * renameTrack and renameFavorite are separate actions; "Rename favorite" also exists under
         * "Place".
         */
        fun renameTrack(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Rename track",
            )
        }

        fun renameFavorite(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Rename favorite",
            )
        }

        fun removeFromFavorites(type: String?): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Remove from favorites",
                actionDetail = type,
            )
        }

        /**
         * shareFavorite records an id, while removeFromFavorites and goToFavorite record a type.
         */
        fun shareFavorite(id: String?): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Share favorite",
                actionDetail = id,
            )
        }

        fun goToFavorite(type: String?): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to favorite",
                actionDetail = type,
            )
        }
    }

    /**
     * Plain action strings with no category or factory. Their values equal literals in RideDetail,
     * RideList, Profile, Settings and the authentication objects, but those factories use their
     * own literals, so editing a value here does not change what they build.
     */
    object EventActions {
        const val FAVORITES_ADD = "Add to favorites"
        const val FAVORITES_REMOVE = "Remove from favorites"
        const val TRACK_SWIPE_LEFT = "Swipe track left"
        const val TRACK_SWIPE_RIGHT = "Swipe track right"
        const val GO_TO_TRACK_UPLOAD = "Go to track upload"
        const val GO_TO_LOGIN = "Go to sign in"
        const val TRACK_DELETE = "Delete track"
        const val CANCEL_TRACK_DELETION = "Cancel track deletion"
    }

    /**
     * Category "Freemium Area". Its four actions cover setting, resetting and cancelling either
     * step, none with a detail.
     */
    object FreemiumArea {
        private const val category = "Freemium Area"

        fun setArea(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Freemium area set",
            )
        }

        fun resetArea(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Freemium area reset",
            )
        }

        fun cancelSettingArea(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Setting freemium area canceled",
            )
        }

        fun cancelResettingArea(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Resetting freemium area canceled",
            )
        }
    }

    /**
     * Category "Route Editor". The toggles go through a private toggleSetting that uses
     * getSettingAction.
     */
    object RouteEditor {
        private const val category = "Route Editor"

        /**
         * The planning mode is folded into the action, e.g. true gives "Planning started (Bike
         * Sharing)".
         */
        fun trackPlanningStarted(bikeSharing: Boolean): AnalyticsEvent {
            val action = if (bikeSharing) {
                "Planning started (Bike Sharing)"
            } else {
                "Planning started (Standard)"
            }

            return AnalyticsEvent(
                category = category,
                action = action,
            )
        }

        /**
         * initialDestinationStillAtEnd = true gives "Multistop started (initial destination)";
         * false gives "Multistop started (initial destination as stop)".
         */
        fun trackMultistopWithInitialDestination(initialDestinationStillAtEnd: Boolean): AnalyticsEvent {
            val action = if (initialDestinationStillAtEnd) {
                "Multistop started (initial destination)"
            } else {
                "Multistop started (initial destination as stop)"
            }

            return AnalyticsEvent(
                category = category,
                action = action,
            )
        }

        /**
         * The flag picks a prefix inserted mid-sentence, e.g. false gives "Navigation started (not
         * from current location)". The category is "Route Editor", not "Navigation".
         */
        fun trackStartFromCurrentLocation(fromCurrentLocation: Boolean): AnalyticsEvent {
            val prefix = if (fromCurrentLocation) {
                "from"
            } else {
                "not from"
            }
            return AnalyticsEvent(
                category = category,
                action = "Navigation started ($prefix current location)",
            )
        }

        /**
         * Each toggle passes a display name that can differ from the method name, e.g.
         * toggleRails(true) gives "Avoid Rails (On)" and toggleAsphalt(false) gives "Prefer
         * Asphalt (Off)".
         */
        fun toggleBikeSharing(enabled: Boolean): AnalyticsEvent {
            return toggleSetting("Bike Sharing", enabled)
        }

        fun toggleMotor(enabled: Boolean): AnalyticsEvent {
            return toggleSetting("Motor", enabled)
        }

        fun toggleRails(enabled: Boolean): AnalyticsEvent {
            return toggleSetting("Avoid Rails", enabled)
        }

        fun toggleShortcuts(enabled: Boolean): AnalyticsEvent {
            return toggleSetting("Shortcuts", enabled)
        }

        fun toggleAsphalt(enabled: Boolean): AnalyticsEvent {
            return toggleSetting("Prefer Asphalt", enabled)
        }

        /**
         * addStopClicked is separate from the three addStopFrom events below, which record their
         * source in parentheses: map, sheet or search.
         */
        fun addStopClicked(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Add stop clicked",
            )
        }

        fun removeStop(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Remove stop",
            )
        }

        fun switchStops(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Switch stops",
            )
        }

        fun startReplacement(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Replace stop",
            )
        }

        /**
         * Same MAP_TAP_MARKER action and id detail as Map.tapMarker, but always under "Route
         * Editor" with no tracking check.
         */
        fun tapMarker(marker: SearchResultItem): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = MAP_TAP_MARKER,
                actionDetail = marker.id,
            )
        }

        fun addStopFromMap(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Add stop (map)",
            )
        }

        fun addStopFromPlace(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Add stop (sheet)",
            )
        }

        fun addStopFromSearch(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Add stop (search)",
            )
        }

        /**
         * Route selection is split by source into "(map)" and "(button)".
         */
        fun selectRouteFromMap(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Select route (map)",
            )
        }

        fun selectRouteFromButton(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Select route (button)",
            )
        }

        fun rearrangeStops(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Rearrange stops",
            )
        }

        /**
         * No error cause is attached to the failure.
         */
        fun routeFailed(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Route calculation failed",
            )
        }

        fun slideHeightProfile(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Slide height profile",
            )
        }

        /**
         * Private, so every RouteEditor toggle reports the category "Route Editor" with text
         * formatted by getSettingAction.
         */
        private fun toggleSetting(name: String, enabled: Boolean): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = getSettingAction(
                    settingName = name,
                    turnOn = enabled,
                ),
            )
        }
    }

    /**
     * Category "Bike Sharing". Several factories map a StationMode to the word "Pickup" or
     * "Return" before building the action.
     */
    object BikeSharing {
        private const val category = "Bike Sharing"

        fun startSinglestop(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Navigation started (Single)",
            )
        }

        /**
         * The stop count goes into numericValue as a Float, e.g. 3 stops gives action "Navigation
         * started (Multi)" with numericValue 3.0.
         */
        fun startMultistop(stopCount: Int): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Navigation started (Multi)",
            ).apply {
                // Assigned inside apply, which returns the same event after setting the value.
                numericValue = stopCount.toFloat()
            }
        }

        /**
         * Maps the two flags to a setup label placed inside the action. For example, (false, true)
         * gives "BS Navigation started (Only return)", and (true, true) gives "BS Navigation
         * started (Full)".
         */
        fun startNavigation(hasHireStation: Boolean, hasReturnStation: Boolean): AnalyticsEvent {
            val stationSetup = when {
                hasHireStation && hasReturnStation -> "Full"
                !hasHireStation && !hasReturnStation -> "No stations"
                // The order of branches matters: this point is reached only after both-true and
                // both-false are ruled out, so hasHireStation here means there is no return
                // station.
                hasHireStation -> "Only pickup"
                hasReturnStation -> "Only return"
                else -> "WTF"
            }

            return AnalyticsEvent(
                category = category,
                action = "BS Navigation started ($stationSetup)",
            )
        }

        /**
         * The when has no else and covers both StationMode values, so a new mode breaks
         * compilation here and in the three similar factories until it is mapped. For example,
         * DROP_OFF gives "Return cleared".
         */
        fun stationCleared(mode: StationMode): AnalyticsEvent {
            val action = when (mode) {
                StationMode.PICK_UP -> "Pickup"
                StationMode.DROP_OFF -> "Return"
            }

            return AnalyticsEvent(
                category = category,
                action = "$action cleared",
            )
        }

        /**
         * DROP_OFF maps to "Return", so the action reads "Return selection started".
         */
        fun stationSelectionStarted(mode: StationMode): AnalyticsEvent {
            val action = when (mode) {
                StationMode.PICK_UP -> "Pickup"
                StationMode.DROP_OFF -> "Return"
            }

            return AnalyticsEvent(
                category = category,
                action = "$action selection started",
            )
        }

        /**
         * Card selection is tagged "(POI)" and list selection below "(List)", e.g. PICK_UP from a
         * card gives "Pickup selected (POI)".
         */
        fun stationSelectedManuallyFromCard(mode: StationMode): AnalyticsEvent {
            val action = when (mode) {
                StationMode.PICK_UP -> "Pickup"
                StationMode.DROP_OFF -> "Return"
            }

            return AnalyticsEvent(
                category = category,
                action = "$action selected (POI)",
            )
        }

        fun stationSelectedManuallyFromList(mode: StationMode): AnalyticsEvent {
            val action = when (mode) {
                StationMode.PICK_UP -> "Pickup"
                StationMode.DROP_OFF -> "Return"
            }

            return AnalyticsEvent(
                category = category,
                action = "$action selected (List)",
            )
        }
    }

    /**
     * Category "Navigation". It covers starting, finishing and map gestures, with counts or
     * progress in numericValue.
     */
    object Navigation {
        private const val category = "Navigation"

        /**
         * Uses the navStarted constant declared at the end of this object; as a const it is usable
         * before that position. For example, startGeneric(2) gives action "Navigation started"
         * with numericValue 2.0.
         */
        fun startGeneric(stopCount: Int): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = navStarted,
            ).apply {
                numericValue = stopCount.toFloat()
            }
        }

        /**
         * The action text equals BikeSharing.startSinglestop's; the category separates normal
         * starts from bike sharing starts.
         */
        fun startSinglestop(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Navigation started (Single)",
            )
        }

        fun startMultistop(stopCount: Int): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Navigation started (Multi)",
            ).apply {
                numericValue = stopCount.toFloat()
            }
        }

        fun reachedDestination(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Reached destination",
            )
        }

        /**
         * percentage is nullable and assigned directly, so numericValue may be null. No scaling is
         * applied, so the number is stored in whatever unit the caller passes.
         */
        fun stoppedNavigation(percentage: Float?): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Stopped navigation",
            ).apply {
                numericValue = percentage
            }
        }

        /**
         * The map gestures here reuse the companion constants without the isTracking choice that
         * Map makes.
         */
        fun centerMap(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = MAP_CENTERED,
            )
        }

        fun faceNorth(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = MAP_FACE_NORTH,
            )
        }

        fun tapMap(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = MAP_TAP,
            )
        }

        fun longTapMap(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = MAP_TAP_LONG,
            )
        }

        /**
         * Uses getSettingAction, so turnOn = false gives "Voice Output (Off)".
         */
        fun toggleVoiceOutput(turnOn: Boolean): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = getSettingAction(
                    settingName = "Voice Output",
                    turnOn = turnOn,
                ),
            )
        }

        /**
         * The profile name goes into actionDetail unchanged.
         */
        fun profileUsed(profile: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Profile used",
                actionDetail = profile,
            )
        }

        /**
         * Public, unlike the private category. Its text is the same prefix that BikeSharing and
         * RouteEditor write as literals in their start actions.
         */
        const val navStarted = "Navigation started"
    }

    /**
     * Category "Offline Maps". It covers package events keyed by id, bulk actions with a count,
     * and warnings and errors.
     */
    object OfflineMaps {
        private const val category = "Offline Maps"

        fun subscriptionBannerClick(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Go to market",
            )
        }

        /**
         * Three download actions differ only by suffix (plain, "(Prompt)" and "(Auto)"), each with
         * the area id as detail; downloadCustom has no id.
         */
        fun download(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Download",
                actionDetail = id,
            )
        }

        fun downloadPrompted(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Download (Prompt)",
                actionDetail = id,
            )
        }

        fun downloadAutomatically(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Download (Auto)",
                actionDetail = id,
            )
        }

        fun downloadCustom(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Download (Custom)",
            )
        }

        fun locationFromSearch(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Pick area (search)",
            )
        }

        /**
         * Update, delete, cancel and rename all record the id in actionDetail under fixed actions.
         */
        fun update(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Update",
                actionDetail = id,
            )
        }

        fun delete(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Delete",
                actionDetail = id,
            )
        }

        fun cancel(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Cancel",
                actionDetail = id,
            )
        }

        fun rename(id: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Rename",
                actionDetail = id,
            )
        }

        /**
         * The count goes into numericValue, e.g. resumeMissing(4) yields 4.0; resumeAll and
         * cleanSuperfluous follow the same pattern.
         */
        fun resumeMissing(count: Int): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Resume missing",
            ).apply {
                numericValue = count.toFloat()
            }
        }

        fun resumeAll(count: Int): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Resume all",
            ).apply {
                numericValue = count.toFloat()
            }
        }

        /**
         * The action text is "Cleanup" although the method is named cleanSuperfluous.
         */
        fun cleanSuperfluous(count: Int): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Cleanup",
            ).apply {
                numericValue = count.toFloat()
            }
        }

        fun warnStorage(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Warning (Storage)",
            )
        }

        fun warnInternet(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Warning (Internet)",
            )
        }

        /**
         * forcedDownload picks the detail under a fixed "Warning (WiFi)" action, e.g. false gives
         * "Queued download".
         */
        fun warnWifi(forcedDownload: Boolean): AnalyticsEvent {
            val state = if (forcedDownload) {
                "Forced download"
            } else {
                "Queued download"
            }

            return AnalyticsEvent(
                category = category,
                action = "Warning (WiFi)",
                actionDetail = state,
            )
        }

        /**
         * Storage has both a warning and an error action, and they are separate strings.
         */
        fun errorStorage(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Error (Storage)",
            )
        }

        fun goToAreaSelection(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Go to custom area selection",
            )
        }

        fun goToSponsoredAreas(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Go to sponsored areas",
            )
        }

        fun goToSearch(): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Go to search",
            )
        }
    }

    /**
     * Category "Plaza". Card events carry the item id in actionDetail.
     */
    object Plaza {
        private const val CATEGORY = "Plaza"
        /**
         * Hide and unhide are separate actions recorded for the same item id.
         */
        fun hideElement(itemId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Hide card",
                actionDetail = itemId,
            )
        }

        fun unhideElement(itemId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Unhide card",
                actionDetail = itemId,
            )
        }

        fun openElement(itemId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Open card",
                actionDetail = itemId,
            )
        }

        fun openChildElement(itemId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Open child card",
                actionDetail = itemId,
            )
        }

        fun clickCardAction(itemId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Click action button",
                actionDetail = itemId,
            )
        }

        /**
         * The parameter is named eventId but fills the same detail slot as the item ids elsewhere
         * in this object.
         */
        fun share(eventId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Share",
                actionDetail = eventId,
            )
        }

        /**
         * Collapsing and expanding the hidden elements carry no detail.
         */
        fun collapseHiddenElements(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Collapse hidden elements",
            )
        }

        fun expandHiddenElements(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Expand hidden elements",
            )
        }

        fun search(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Search",
            )
        }

        /**
         * The radius goes into numericValue, e.g. setRadius(25) gives 25.0. No unit is stored.
         */
        fun setRadius(radius: Int): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Change radius",
            ).apply {
                numericValue = radius.toFloat()
            }
        }

        /**
         * Borrows Settings.getToggleSocialMediaAction for the action text but keeps the "Plaza"
         * category and adds the item id. For example, ("Video", true, "42") gives action "Accept
         * Video content" with detail "42".
         */
        fun showFullContent(provider: String?, accepted: Boolean, itemId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = Settings.getToggleSocialMediaAction(provider, accepted),
                actionDetail = itemId,
            )
        }
    }

    /**
     * Category "Event". Both actions record the event id.
     */
    object Event {
        private const val CATEGORY = "Event"
        fun navigateToEvent(eventId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Navigate",
                actionDetail = eventId,
            )
        }

        fun shareEvent(eventId: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Share",
                actionDetail = eventId,
            )
        }
    }

    /**
     * Category "Widget". Every action here records the widget name in actionDetail.
     */
    object Widget {
        private const val category = "Widget"

        fun startTracking(widgetName: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Tracking started",
                actionDetail = widgetName,
            )
        }

        /**
         * Failure is a separate action, "Tracking failed", not a detail on startTracking.
         */
        fun startTrackingFailed(widgetName: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Tracking failed",
                actionDetail = widgetName,
            )
        }

        fun resumed(widgetName: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Tracking resumed",
                actionDetail = widgetName,
            )
        }

        fun paused(widgetName: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Tracking paused",
                actionDetail = widgetName,
            )
        }

        fun stopped(widgetName: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Tracking stopped",
                actionDetail = widgetName,
            )
        }

        /**
         * Added and removed report the widget's lifecycle with the same detail format.
         */
        fun added(widgetName: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Added",
                actionDetail = widgetName,
            )
        }

        fun removed(widgetName: String): AnalyticsEvent {
            return AnalyticsEvent(
                category = category,
                action = "Removed",
                actionDetail = widgetName,
            )
        }
    }

    /**
     * Category "Ping". The existing comments group the factories into preparation, editing and
     * setup events.
     */
    object Ping {
        private const val CATEGORY = "Ping"

        // Preparation
        fun buttonPressed(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Press Ping button",
            )
        }

        fun selectedPingFromGlobalLayer(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Select Ping from layer",
            )
        }

        fun selectedPingFromTrackMap(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Select Ping from track map",
            )
        }

        /**
         * The action text is "Save Ping category" although the method is named commented.
         */
        fun commented(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Save Ping category",
            )
        }

        // Editing
        fun deletePing(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Confirm Ping deletion",
            )
        }

        /**
         * startPingDeletion records the attempt and deletePing the confirmation, so the two can be
         * counted apart.
         */
        fun startPingDeletion(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Attempt Ping deletion",
            )
        }

        // During Setup
        fun connectionSucceeded(millisSinceStart: Long): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Ping connected",
            ).apply {
                // Long division by 1000 drops the fraction before the conversion to Float, so the
                // value is in whole seconds: 2999 ms gives 2.0 and 999 ms gives 0.0.
                numericValue = (millisSinceStart / 1000).toFloat()
            }
        }

        /**
         * No timing is attached, unlike the succeeded and failed cases.
         */
        fun connectionNotPossible(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Ping connection not possible",
            )
        }

        fun connectionFailed(millisSinceStart: Long): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Ping connection failed",
            ).apply {
                // Same truncation as connectionSucceeded, e.g. 15500 ms gives 15.0.
                numericValue = (millisSinceStart / 1000).toFloat()
            }
        }

        fun resolveIssue(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Issue resolution started",
            )
        }
    }

    /**
     * Category "Ping Setup". It covers button linking steps and screen actions; only
     * foundPingButtons carries a number.
     */
    object PingSetup {
        private const val CATEGORY = "Ping Setup"

        fun startLinking(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Start linking",
            )
        }

        fun retry(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Retry",
            )
        }

        /**
         * The action "Cancel" matches Authentication.cancel, while closeScreen records "Dismiss"
         * instead.
         */
        fun cancel(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Cancel",
            )
        }

        fun unlink(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Unlink",
            )
        }

        fun closeScreen(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Dismiss",
            )
        }

        fun goToCampaign(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to campaign",
            )
        }

        fun goToSettings(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Go to settings",
            )
        }

        fun turnOnBluetooth(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Turn on Bluetooth",
            )
        }

        fun grantPermissions(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Grant permissions",
            )
        }

        fun selectButtonFromList(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Select button from list",
            )
        }

        /**
         * The number of buttons found goes into numericValue. foundSinglePingButton and
         * foundNoPingButton are separate actions without a count.
         */
        fun foundPingButtons(size: Int): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Found Ping buttons",
            ).apply {
                numericValue = size.toFloat()
            }
        }

        fun foundSinglePingButton(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Found single Ping button",
            )
        }

        fun foundNoPingButton(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Found no Ping button",
            )
        }
    }

    /**
     * Category "Smart Tracking". It covers the enabled state, manual control of a smart track, and
     * tracking start and stop.
     */
    object SmartTracking {
        private const val CATEGORY = "Smart Tracking"

        fun enabled(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Enabled",
            )
        }

        fun disabled(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Disabled",
            )
        }

        /**
         * Automatic disabling is its own action, "Disabled (Auto)", not a detail on disabled.
         */
        fun disabledAutomatically(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Disabled (Auto)",
            )
        }

        fun setupFailure(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Setup Failure",
            )
        }

        fun unlocked(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Unlocked",
            )
        }

        /**
         * Manual stop, pause and resume have action texts starting with "Smart Track", which
         * differ from the "Tracking stopped" that trackingStopped records.
         */
        fun manuallyStopped(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Smart Track stopped",
            )
        }

        fun manuallyPaused(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Smart Track paused",
            )
        }

        fun manuallyResumed(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Smart Track resumed",
            )
        }

        fun trackingStarted(): AnalyticsEvent {
            return AnalyticsEvent(
                category = CATEGORY,
                action = "Tracking started",
            )
        }

        /**
         * Uses the same detail strings as Tracking.trackingStopped under the category "Smart
         * Tracking", e.g. false gives detail "Stopped manually".
         */
        fun trackingStopped(stoppedAutomatically: Boolean): AnalyticsEvent {
            val detail = if (stoppedAutomatically) {
                "Stopped automatically"
            } else {
                "Stopped manually"
            }

            return AnalyticsEvent(
                category = CATEGORY,
                action = "Tracking stopped",
                actionDetail = detail,
            )
        }
    }
}
