package app.onboarding.prefs

/**
 * Interface for managing onboarding preferences.
 */
interface OnboardingPreferences {
    /**
     * The stored search count.
     */
    var searchCount: Int

    /**
     * Whether the ticket has been shown.
     */
    var ticketShown: Boolean

    /**
     * Whether the request is enabled.
     */
    var requestEnabled: Boolean
}
