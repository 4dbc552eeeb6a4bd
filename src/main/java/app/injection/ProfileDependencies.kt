package app.injection

/**
 * What the profile tab (ProfileFragment) takes from its host.
 */
interface ProfileDependencies {

    /** The profile tab's host: a parent fragment, MainActivity or the application. */
    interface Provider {
        fun getProfileDependencies(): ProfileDependencies
    }
}
