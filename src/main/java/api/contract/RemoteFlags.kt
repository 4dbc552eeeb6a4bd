/*
 * Declares the read-only settings an implementer exposes: two address strings, a list of allowed
 * countries, an optional passenger count and many boolean feature switches. None has a default, so
 * each implementer must supply every value.
 */
package api.contract

interface RemoteFlags {

    val baseUrl: String
    val isDebugMode: Boolean
    val allowedCountries: List<String>
    val isPromoEnabled: Boolean
    val isRoundTripAllowed: Boolean
    val isSearchEnabled: Boolean
    /**
     * Nullable, so callers must handle the case where no value is given.
     */
    val maxPassengers: Int?
    val isZendaRio: Boolean
    val isLoggingEnabled: Boolean
    val isTrackingEnabled: Boolean
    val apiHost: String
    val isPushEnabled: Boolean
    val isChatEnabled: Boolean
    val isHotelsTabEnabled: Boolean
    val isWebViewEnabled: Boolean
    val isMapEnabled: Boolean
    val isOfflineModeEnabled: Boolean
    val isBiometricEnabled: Boolean
    val isEnabled2: Boolean
    val isSplashEnabled: Boolean
    val isMainScreenRedesignEnabled: Boolean
    val isVisible2: Boolean
    val isRecentSearchEnabled: Boolean
    val isFilterEnabled: Boolean
    val isSupportEnabled: Boolean
    val isHotelsEnabled: Boolean
    val isTrainsEnabled: Boolean
    val isRzdEnabled: Boolean
}
