/*
 * Payload-free onboarding event; as an object, every use is one instance.
 */
package app.onboarding2

data object OnNotNowPressed : OnboardingEvent
