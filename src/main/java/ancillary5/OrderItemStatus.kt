/*
 * Nine item states covering addition, deletion, delivery and refund outcomes.
 */
package ancillary5

enum class OrderItemStatus {
    DELETED,
    DELIVERED,
    DELIVERING,
    ADDED,
    DELIVERY_FAILED,
    DELIVERY_STOPPED,
    REFUNDING,
    REFUNDED,
    REFUND_FAILED,
}
