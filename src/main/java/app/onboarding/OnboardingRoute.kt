/*
 * Route strings that identify each onboarding destination in the navigation graph.
 */
package app.onboarding

internal enum class OnboardingRoute(val route: String) {
    INFORMATION_STEP_1("step1"),
    INFORMATION_STEP_2("step2"),
    INFORMATION_STEP_3("step3"),
    NOTIFICATION("notification"),
    LOCATION("location"),
    LOCATION_REJECT("location-reject"),
    AUTHORIZE("authorize"),
    ;
}
