/*
 * Screen kinds of the refund flow. RefundScreenState sets its gated flags only for REFUND and
 * EXCHANGE.
 */
package refund.state

enum class RefundScreenType {
    REFUND,
    EXCHANGE,
    AUTO_REFUND_CALCULATE,
    AUTO_REFUND_LOADING,
    REFUND_TICKETS_COUNT,
    EXCHANGE_TICKETS_COUNT,
    RZD_REFUND,
}
