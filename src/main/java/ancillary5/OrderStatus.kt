/*
 * Twelve order states spanning forming, payment, delivery and refund; ordinals follow declaration
 * order.
 */
package ancillary5

enum class OrderStatus {
    DELIVERING,
    COMPLETED,
    PAYMENT_FINISHED,
    PAYMENT_PROCESS,
    APPENDING,
    BEGIN_FORMED,
    CREATED,
    FORMED,
    REFUNDING,
    REFUNDED,
    REFUND_FAILED, PARTIALLY_REFUNDED,
}
