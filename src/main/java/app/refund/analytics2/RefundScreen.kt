/*
 * Refund screens, each mapped to a snake_case analyticsName; ORDER_DETAILS' name is
 * RefundAnalyticsUserParams' default source.
 */
package app.refund.analytics2

// Source & Screen
enum class RefundScreen(val analyticsName: String) {
    CATEGORY("voluntary_or_compelled"),
    TICKETS("full_or_partial"),
    NO_CHANGES_FOUND_WITH_VOLUNTARY("compelled_rejected_voluntary_allowed"),
    NO_CHANGES_FOUND_SUPPORT("compelled_rejected_support_request"),
    CONDITIONS("refund_conditions"),
    CANCEL_SEATS("cancellation_confirmation"),
    ORDER_DETAILS("order_details")
}
