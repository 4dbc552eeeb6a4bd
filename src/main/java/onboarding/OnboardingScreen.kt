package onboarding

/** The onboarding screens, as the flow and its analytics name them. */
enum class OnboardingScreen {
    START, SMART, BONUS, NOTIFICATION, LOCATION, LOCATION_REJECT, AUTHORIZE;

    fun screenId(): String = name.lowercase()
}
