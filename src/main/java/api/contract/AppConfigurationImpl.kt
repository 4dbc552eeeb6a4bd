/*
 * Answers each configuration flag and setting from a map of remote config states keyed by feature
 * key, plus a platform checker and an internal-build flag. Every property looks up its entry again
 * on each access through the two typed lookups below and then converts it: toggles come back
 * directly, while string parameters are split into lists, parsed as numbers or passed through
 * nullIfBlank. Nothing is cached, so a getter reflects the map and checker given at construction.
 * Equality, hashing and toString cover exactly those three constructor values.
 */
package api.contract

import ru.zenvinex.config.data.model.ConfigState
import ru.zenvinex.config.data.model.FeatureKeys
import ru.zenvinex.core.main.utils.nullIfBlank

/**
 * configStateMap must hold an entry of the matching state kind for every key a getter reads.
 * checker answers platform questions live. Apart from equality and printing, isBuildInternal is
 * used only by abTests.
 */
class AppConfigurationImpl(
    private val checker: (Platform) -> Boolean,
    private val configStateMap: Map<String, ConfigState>,
    private val isBuildInternal: Boolean
) : AppConfiguration {

    /**
     * Looks up the key and casts its state to FeatureParam. A missing key, or a key holding a
     * toggle, makes the cast throw, so callers get an exception rather than a default.
     */
    private fun getFeatureString(featureKey: FeatureKeys): String {
        val configState = configStateMap[featureKey.key]
        return (configState as ConfigState.FeatureParam).valueWithDebug
    }

    /**
     * Toggle counterpart of getFeatureString with the same rule: the key must map to a
     * FeatureToggle state, or the cast throws.
     */
    private fun getFeatureToggle(featureKey: FeatureKeys): Boolean {
        val configState = configStateMap[featureKey.key]
        return (configState as ConfigState.FeatureToggle).valueWithDebug
    }

    /**
     * Calls the injected checker on every read, so the answer can change between reads.
     * GooglePlayChecker, for example, queries Play services each time.
     */
    private fun isPlatformAvailable(platform: Platform): Boolean {
        return checker.invoke(platform)
    }

    /**
     * Goes through splitToList, so spaces and newlines vanish before the comma split: "RUB, USD"
     * gives RUB and USD. The string is split again on every read.
     */
    override val availablePriceSubscriptionsCurrencies: List<String>
        get() = getFeatureString(FeatureKeys.AVAILABLE_PRICE_SUBSCRIPTIONS_CURRENCIES).splitToList()

    override val isPriceSubAvailable: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_PRICE_SUB_AVAILABLE)

    override val labels: List<String>
        get() = getFeatureString(FeatureKeys.AVAILABLE_MARKETING_EMAIL_CURRENCIES).splitToList()

    override val notes: List<String>
        get() = getFeatureString(FeatureKeys.AVAILABLE_MARKETING_NOTIFICATIONS_CURRENCIES).splitToList()

    override val hasPermissions: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_FILTER_IN_QUICK_FILTERS_PLACED)

    /**
     * Returns the raw string stored under APPS_FLYER_HOST, with no trimming or parsing.
     */
    override val countryCode: String
        get() = getFeatureString(FeatureKeys.APPS_FLYER_HOST)

    override val isDebugMode: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_STEP1_TRAVELLER_EXPERIMENT_ENABLED)

    /**
     * Unlike the other list getters, this splits on commas only, so surrounding spaces stay: "A,
     * B" gives "A" and " B".
     */
    override val allowedCountries: List<String>
        get() = getFeatureString(FeatureKeys.AIRLINES_WITH_PAID_ONLINE_REGISTRATION).split(",")

    override val isLoggingEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_CABIN_CLASS_CHIPS_ENABLED)

    override val isRoundTripAllowed: Boolean
        get() = getFeatureToggle(FeatureKeys.COMPOSITE_TRIP_SELECTION_ENABLED)

    override val isSearchEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.HORIZONTAL_TARIFF_SCROLLING)

    /**
     * toIntOrNull gives null for a value that is not a number or lies outside Int range. For
     * example, "3" gives 3 and "abc" gives null.
     */
    override val maxPassengers: Int?
        get() = getFeatureString(FeatureKeys.MEAL_ANCILLARY_MAX_PRODUCTS).toIntOrNull()

    override val isZendaRio: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_NEW_ONLINE_REG_ENABLED)

    /**
     * Parsed like maxPassengers, from the flexible-dates count-day key. maxVersion does the same
     * with the interval key.
     */
    override val minVersion: Int?
        get() = getFeatureString(FeatureKeys.FLEXIBLE_DATES_COUNT_DAY).toIntOrNull()

    override val maxVersion: Int?
        get() = getFeatureString(FeatureKeys.FLEXIBLE_DATES_INTERVAL).toIntOrNull()

    override val isPromoEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_FOREIGN_CURRENCY_CALENDAR_PRICE_ENABLED)

    override val isVisible: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_PRIORITY_TAG_INTERCOM_ENABLED)

    override val baseUrl: String
        get() = getFeatureString(FeatureKeys.KUPICOM_BANNER_DAYS)

    override val isBeddingPrepickEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_RZD_PRODUCT_BEDDING_PREPICK_ENABLED)

    override val isEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_OLD_ANDROID_VERSION_BANNER_ENABLED)

    override val isConfigStale: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_COMPELLED_AUTO_REFUND_ENABLED)

    /**
     * Reads the MIN_SUPPORT_ANDROID_API string and parses it to Int, or null when it doesn't
     * parse.
     */
    override val count: Int?
        get() = getFeatureString(FeatureKeys.MIN_SUPPORT_ANDROID_API).toIntOrNull()

    /**
     * This is not a map lookup: it asks the checker about Google Play services on each read.
     */
    override val isGooglePlayServicesAvailable: Boolean
        get() = isPlatformAvailable(Platform.GOOGLE_PLAY_SERVICES)

    override val isSplashEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_UNIVERSAL_PASSENGERS_CATEGORIES_ENABLED)

    override val isWebViewEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_BUTTONS_FOR_3DS_AVAILABLE)

    override val isVisibleBonusesMainFlow: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_VISIBLE_VIP_BONUSES_MAIN_FLOW_ENABLED)

    override val isVipEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_VIP_ENABLED)

    override val isRecentSearchEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_IN_APP_REVIEW_ENABLED)

    override val isDarkThemeSupported: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_NEW_VIP_STATUS_ENABLED)

    override val isEnabled2: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_PUSH_NOTIFICATION_ENABLED)

    override val isTrainsEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_MAIN_SCREEN_ANIMATION_ENABLED)

    override val isHotelsTabEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_HOTELS_TAB_ENABLED)

    override val isFilterEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_UKRAINE_WARNING_INFO_VISIBLE)

    override val isPushEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_DOCUMENT_FOR_BOOKING_REQUIRED)

    override val isHotelsEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_LANDING_ENABLED)

    override val isUpdateRequired: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_PROMO_TICKET_ENABLED)

    override val isOfflineModeEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.PAYMENT_MARKUP_SPLITTING_ENABLED)

    override val isSbpPaymentEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_SBP_PAYMENT_ENABLED)

    override val isWhatsNewEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_WHATS_NEW_ENABLED)

    override val isMainScreenRedesignEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_MAIN_SCREEN_REDESIGN_ENABLED)

    override val isTinkoffAuthEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_TINKOFF_AUTH_ENABLED)

    override val isConfigLoaded: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_REFUND_BOOSTER_ENABLED)

    override val isOnboardingComplete: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_SETTING_COUNTRY_SELECTOR_ENABLED)

    /**
     * AppConfiguration exposes this value again as inAppUpdatesJson. The raw string passes through
     * nullIfBlank.
     */
    override val inappUpdates: String?
        get() = getFeatureString(FeatureKeys.INAPP_UPDATES).nullIfBlank()

    override val isPermissionsRequested: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_COMPOSE_FILTER_ENABLED)

    override val isAncCrossSalesEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_ANC_CROSS_SALES_ENABLED)

    override val isPriceChangedDialogEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_PRICE_CHANGED_DIALOG_ENABLED)

    override val isAncOblaVoEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_ANC_POST_SALES_ENABLED)

    override fun allowBaggageAfterReservation() = getFeatureToggle(FeatureKeys.ALLOW_BAGGAGE_AFTER_RESERVATION)

    /**
     * AppConfiguration reads the same list under the name productSubgroups.
     */
    override val productSubgroupWhiteList: List<String>
        get() = getFeatureString(FeatureKeys.PRODUCT_SUBGROUP_WHITE_LIST).splitToList()

    override val isVersionAllowed: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_FLEXIBLE_DATES_ENABLED)

    override val isGooglePayEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_GOOGLE_PAY_ENABLED)

    override val isIdealPaymentEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_IDEAL_PAYMENT_ENABLED)

    /**
     * Also answers AppConfiguration.isMainFlowEnabled().
     */
    override val isNewBooking: Boolean
        get() = getFeatureToggle(FeatureKeys.NEW_BOOKING)

    override val isNewSearchResultsEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_NEW_SEARCH_RESULTS_ENABLED)

    override val isBiometricEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_NEW_ORDER_CHANGES_ENABLE)

    override val apiHost: String
        get() = getFeatureString(FeatureKeys.PRIORITY_SUPPORT_PREPICKED_TARIFF)

    override val isChatEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.SHOW_NEW_FILTER_MARKER)

    override val updateUrl: String?
        get() = getFeatureString(FeatureKeys.SETTING_PRESET).nullIfBlank()

    /**
     * toLongOrNull accepts any value in Long range and gives null when the string doesn't parse.
     */
    override val autoRefundCalculationExpireTimeout: Long?
        get() = getFeatureString(FeatureKeys.AUTO_REFUND_CALCULATION_EXPIRE_TIMEOUT).toLongOrNull()

    override val isVisible2: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_RZD_TICKET_BANNER_ENABLED)

    override val isFlightChangesEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_FLIGHT_CHANGES_ENABLED)

    override val isMapEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_NOT_BLOCKING_STEP_1_EXPERIMENT_ENABLED)

    override val isVersionChecked: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_FLEX_DATES_CALENDAR_REDESIGN_ENABLED)

    override val isRzdEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_RZD_ENABLED)

    /**
     * Builds a new AbTestStateResolver on every read and hands it the whole state map, the build
     * flag and the AB_TESTS string. The result is whatever list the resolver returns.
     */
    override val abTests: List<String>
        get() = AbTestStateResolver(configStateMap, isBuildInternal).getAbTestValues(getFeatureString(FeatureKeys.AB_TESTS))

    override val isSupportEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_KUPICOM_BANNER_ENABLED)

    override val isTrackingEnabled: Boolean
        get() = getFeatureToggle(FeatureKeys.IS_SMART_INFO_SHOWN)

    /**
     * Two instances are equal only when their checkers are equal by the checker's own equals,
     * their state maps are equal and their build flags match. GooglePlayChecker declares no
     * equals, so two of them compare by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppConfigurationImpl) return false
        return this.checker == other.checker &&
                this.configStateMap == other.configStateMap &&
                this.isBuildInternal == other.isBuildInternal
    }

    /**
     * Combines the three values that equals compares, each step multiplying by 31, so equal
     * instances produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = checker.hashCode()
        result = 31 * result + configStateMap.hashCode()
        result = 31 * result + isBuildInternal.hashCode()
        return result
    }

    /**
     * Prints the whole state map, so the text grows with the number of config keys.
     */
    override fun toString() =
        "AppConfigurationImpl(checker=$checker, configStateMap=$configStateMap, isBuildInternal=$isBuildInternal)"
}
