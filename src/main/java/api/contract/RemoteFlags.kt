package api.contract

/**
 * Exposes only read-only properties, so callers cannot change flags through this type.
 */
interface RemoteFlags {

    val baseUrl: String
    val isDebugMode: Boolean
    val allowedCountries: List<String>
    val isPromoEnabled: Boolean
    val isRoundTripAllowed: Boolean
    val isSearchEnabled: Boolean
    /**
     * Nullable, so callers need their own fallback when no limit is given.
     */
    val maxPassengers: Int?
    val isInsuranceAllowed: Boolean
    val isLoggingEnabled: Boolean
    val isSentryEnabled: Boolean
    val apiBaseUrl: String
    val isPushEnabled: Boolean
    val isChatEnabled: Boolean
    val isAppRatingEnabled: Boolean
    val isWebViewEnabled: Boolean
    val isMapEnabled: Boolean
    val isOfflineModeEnabled: Boolean
    val isBiometricEnabled: Boolean
    val isDarkThemeEnabled: Boolean
    val isSplashEnabled: Boolean
    val isOnboardingEnabled: Boolean
    val isAnalyticsEnabled: Boolean
    val isRecentSearchEnabled: Boolean
    val isFiltersEnabled: Boolean
    val isSupportEnabled: Boolean
    val isHotelsEnabled: Boolean
    val isTrainsEnabled: Boolean
}
