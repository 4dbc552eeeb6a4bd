package app.flags

/** The feature toggles MainDependencies hands out. */
interface FeatureFlags {
    /** The Play in-app update type (AppUpdateType.FLEXIBLE or IMMEDIATE) MainActivity asks for. */
    val inAppUpdateType: Int
}
