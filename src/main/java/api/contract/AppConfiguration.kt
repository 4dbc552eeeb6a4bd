package api.contract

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
}
