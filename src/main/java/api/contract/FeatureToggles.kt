package api.contract

/**
 * AppConfigurationImpl reads each flag from a feature toggle.
 */
interface FeatureToggles {
    val isVipEnabled: Boolean
    val isTinkoffAuthEnabled: Boolean
}
