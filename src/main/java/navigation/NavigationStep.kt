package navigation

/**
 * Where a sign-in was started from; id is the source name the auth flow and analytics receive.
 */
enum class NavigationStep(val id: String) {
    OTHER("other"),
    ACCOUNT("account"),
    CHAT("chat"),
    ORDER("order"),
    ORDER_STEP1("order_step1"),
    ONBOARDING("onboarding"),
}
