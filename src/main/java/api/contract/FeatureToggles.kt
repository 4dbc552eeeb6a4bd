package api.contract

/**
 * AppConfigurationImpl reads each flag from a feature toggle.
 */
interface FeatureToggles {
    val isVipEnabled: Boolean
    val isTinkoffAuthEnabled: Boolean

    /** Social network sign-in is on unless a configuration turns it off. */
    val isSocialAuthEnabled: Boolean get() = true
}
