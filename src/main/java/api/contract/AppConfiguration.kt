package api.contract

import io.reactivex.Observable

/**
 * One facade over all config contracts. AppConfigurationImpl implements every member.
 */
interface AppConfiguration : OnboardingFlags,
    OnboardingStatus,
    PriceFeatures,
    LabelProvider,
    PermissionsFlags,
    VisibilityProvider,
    StatusProvider,
    VersionRangeProvider,
    AncFeatures,
    FeatureToggles,
    RemoteFlags,
    CountryInfo,
    LockFlags,
    ConfigLoadFlags,
    UpdateState,
    MiscSettings,
    AbTestsConfig,
    OptionalFeatures,
    FlagProvider {
    val isFlightChangesEnabled: Boolean
    val isNewBooking: Boolean
    val isNewSearchResultsEnabled: Boolean

    /** A snapshot is its own current configuration; AppConfiguration2 answers the latest one. */
    val appConfig: AppConfiguration get() = this
    val configObservable: Observable<out AppConfiguration> get() = Observable.just(this)
    fun observeConfig(): Observable<out AppConfiguration> = configObservable

    // The flags under the names other callers read.
    val isHotelTabAvailable: Boolean get() = isHotelsTabEnabled
    val isZendaRioEnabled: Boolean get() = isZendaRio
    val isCyleRixSizeEnabled: Boolean get() = isMainScreenRedesignEnabled
    val isPriceChangeDialogEnabled: Boolean get() = isPriceChangedDialogEnabled
    /** No remote flag carries this yet, so passenger documents stay required. */
    val isDocumentOptional: Boolean get() = false
    /** No remote flags carry these yet: the passenger form keeps its full items and its name-script checks. */
    val isCompactPassengerItemsEnabled: Boolean get() = false
    val isPassengerNameLocaleCheckDisabled: Boolean get() = false
    val productSubgroups: List<String> get() = productSubgroupWhiteList
    val inAppUpdatesJson: String? get() = inappUpdates
    val isNewScreensEnabled: Boolean get() = isNewSearchResultsEnabled
    /** The compose refund screen serves compelled auto-refunds; isConfigStale reads that toggle. */
    val isRefundComposeEnabled: Boolean get() = isConfigStale
    fun isMainFlowEnabled(): Boolean = isNewBooking
    /** Orders open in every build (OrderActivity, or the booking module with NEW_BOOKING on), so order pushes are always shown. */
    val isOrderFlowEnabled: Boolean get() = true
    /** isBiometricEnabled reads the new-order-changes toggle. */
    fun isNewOrderChangesEnabled(): Boolean = isBiometricEnabled
    /** isEnabled reads the old-Android-version banner toggle; no remote key sets an SDK level for it. */
    fun isBannerEnabled(): Boolean = isEnabled
    fun bannerSdkThreshold(): Int? = null
    /** Most meals one passenger may take on a segment; none in the config means one. */
    val maxMealsCount: Int? get() = null
    /** Search request flags no remote key sets: no marker, the extra searches off. */
    fun searchMarker(): String? = null
    fun isExtendedSearchEnabled(): Boolean = false
    /** Search results keep the railway carrier's variants (SearchResponseConverter) while the RZD toggle is on. */
    fun isBonusSearchEnabled(): Boolean = isRzdEnabled
    /** Bonuses in the booking flow: the VIP-bonuses main-flow toggle. */
    val isBonusEnabled: Boolean get() = isVisibleBonusesMainFlow
    fun isAlternativeSearchEnabled(): Boolean = false
    /** No remote key sets the carrier-name sort wording: the default wording. */
    val isCarrierNameSortEnabled: Boolean get() = false
}
