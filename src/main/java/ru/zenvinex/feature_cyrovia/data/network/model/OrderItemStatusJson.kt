/*
 * Enumerates order item states across adding, delivery and refund, including deletion and the
 * failed or stopped outcomes.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

enum class OrderItemStatusJson {
    deleted,
    delivered,
    delivering,
    added,
    delivery_failed,
    delivery_stopped,
    refunding,
    refunded,
    refund_failed
}
