package org.tallemex.components.featureflag

import org.tallemex.repository.settings.SettingsRepository

/**
 * Service for managing feature flags based on build type and user settings
 * 
 * Features are organized into semantic categories.
 */
class FeatureFlagComponent(private val settings: SettingsRepository) {
    
    /**
     * Check if the app is running in production mode
     */
    private fun isProduction(): Boolean = true
    
    /**
     * Check if the app is running in the nicerides variant
     */
    private fun isNiceRides(): Boolean = false
    
    // ============================================================================
    // SEMANTIC FEATURE CATEGORIES
    // ============================================================================
    
    // --- Smart Tracking ---
    
    /**
     * Whether smart tracking is enabled
     */
    fun isSmartTrackingEnabled(): Boolean = true
    
    /**
     * Whether smart tracking logs should be shown
     */
    fun showSmartTrackingLogs(): Boolean = isNiceRides() && isSmartTrackingEnabled()
    
    /**
     * Whether smart tracking vibration feature is enabled
     */
    fun isSmartTrackingVibrationEnabled(): Boolean = showAdvancedSmartTrackingSettings()
    
    // --- Offline Maps ---
    
    /**
     * Whether offline map functionality is available
     */
    fun showOfflineMaps(): Boolean = true
    
    /**
     * Whether offline maps can be used for routing
     */
    fun useOfflineMapsForRouting(): Boolean = showOfflineMaps()
    
    /**
     * Whether offline maps can be used for search
     */
    fun useOfflineMapsForSearch(): Boolean = showOfflineMaps()
    
    /**
     * Whether offline map expiration should be shown
     */
    fun showOfflineMapExpiration(): Boolean = false
    
    /**
     * Whether offline settings should be shown and can be used
     */
    fun showAndUseOfflineSettings(): Boolean = isNiceRides()
    
    // --- Advanced Tracking ---
    
    /**
     * Whether advanced smart tracking settings should be shown
     */
    fun showAdvancedSmartTrackingSettings(): Boolean = isSmartTrackingEnabled() && (settings.isExpertMode || isNiceRides())
    
    /**
     * Whether ping integration functionality is enabled
     */
    fun isPingIntegrationEnabled(): Boolean = true
    
    // --- Reports ---
    
    /**
     * Whether bug reports functionality should be shown
     */
    fun showBugReports(): Boolean = isNiceRides()
    
    // --- Route Planner ---
    
    /**
     * Whether arrival time should be shown in route planner
     */
    fun showArrivalTimeInRoutePlanner(): Boolean = false
    
    /**
     * Whether routes can avoid rails
     */
    fun showAvoidRails(): Boolean = false
    
    // --- Tracking Card ---
    
    /**
     * Whether tags should be shown in track cards
     */
    fun showTagsInTrackCards(): Boolean = true
    
    /**
     * Whether "not a bike" tag should be shown for all tracks
     */
    fun showNotABikeTagForAllTracks(): Boolean = false
    
    // --- Tracking Map ---
    
    /**
     * Whether "show route by tracking" feature is enabled
     */
    fun showRouteByTrack(): Boolean = isNiceRides()

    /**
     * Whether the tracking challenges (daily and CO2 goals) should be shown; their values are still mock data
     */
    fun showTrackingChallenges(): Boolean = isNiceRides()
    
    /**
     * Whether map tilting is allowed
     */
    fun allowMapTilting(): Boolean = isNiceRides() || settings.isMapTiltingUnlocked
    
    /**
     * Whether zoom level buttons should be shown
     */
    fun showZoomLevels(): Boolean = false
    
    /**
     * Whether map style selection is allowed
     */
    fun allowMapStyleSelection(): Boolean = true
    
    // --- Tracking Stats ---
    
    /**
     * Whether ping debugging features are enabled
     */
    fun isPingDebugEnabled(): Boolean = isNiceRides()
    
    /**
     * Whether min distance filtering should be applied for tracks
     */
    fun useMinDistanceForTracks(): Boolean = !isNiceRides()
    
    // --- Settings ---
    
    /**
     * Whether onboarding should be skipped
     */
    fun skipOnboarding(): Boolean = settings.isExpertMode
    
    /**
     * Whether reset-onboarding button should be shown
     */
    fun showOnboardingReset(): Boolean = isNiceRides()
    
    /**
     * Whether legacy data product should be shown
     */
    fun showLegacyProduct(): Boolean = isNiceRides()
    
    // --- Shopping Cart ---
    
    /**
     * Whether cards of other providers can be shared
     */
    fun isProviderCardSharingAllowed(): Boolean = false
    
    // --- Basic ---
    
    /**
     * Whether shop tab should be visible
     */
    fun showShopTab(): Boolean = true
}
