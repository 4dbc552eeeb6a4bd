/*
 * Refund error kinds visible only within this module, each mapped to a snake_case message string.
 */
package app.refund.analytics2

internal enum class RefundErrorType(val message: String) {
    AUTO_REFUND_ERROR_WITH_TICKET("auto_refund_error_with_ticket"),
    AUTO_REFUND_EXPIRE_ERROR("auto_refund_expire_error"),
    UNEXPECTED_ERROR("unexpected_error")
}
