package api.contract

/**
 * Three separate onboarding queries; callers use the one they need.
 */
interface OnboardingFlags {
    fun isOnboardingShown(): Boolean
    fun isDone(): Boolean
    fun shouldShowOnboarding(): Boolean
}
