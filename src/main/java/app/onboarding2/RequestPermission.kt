/*
 * Onboarding event whose only payload is a collection of Boolean values.
 */
package app.onboarding2

data class RequestPermission(
    val permissions: Collection<Boolean>,
) : OnboardingEvent
