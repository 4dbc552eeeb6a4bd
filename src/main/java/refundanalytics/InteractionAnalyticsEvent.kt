package refundanalytics

import params.AnalyticsEvent

/** A tap on the refund error screen: which button, with the order's email and account id. */
class InteractionAnalyticsEvent(action: String, email: String, accountId: String) : AnalyticsEvent() {

    override val eventName = "refund.error.interaction"

    init {
        put("action", action)
        put("email", email)
        put("account_id", accountId)
    }

    enum class InteractionAnalytics(val value: String) {
        FIND_DOCUMENTS("find_documents"),
        WRITE_TO_SUPPORT("write_to_support"),
        ALL_ORDERS("all_orders"),
    }
}
