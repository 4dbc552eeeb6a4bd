package navigation

/**
 * Where a sign-in was started from, or the booking step an order status leads to; id is the source
 * name the auth flow and analytics receive.
 */
enum class NavigationStep(val id: String) {
    OTHER("other"),
    ACCOUNT("account"),
    CHAT("chat"),
    ORDER("order"),
    ORDER_STEP1("order_step1"),
    ONBOARDING("onboarding"),
    THANKS("thanks"),
    COMPLETED_ORDER("completed_order"),
    REJECTED_ORDER("rejected_order"),
    ISSUING_ERROR("issuing_error"),
    PAYMENT_ERROR("payment_error"),
    ISSUING("issuing"),
    CONNECTION_ERROR("connection_error"),
}
