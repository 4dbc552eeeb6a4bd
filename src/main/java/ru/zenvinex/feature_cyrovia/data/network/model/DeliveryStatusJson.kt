/*
 * Delivery states as named in JSON; Gson matches the constant names to the wire values exactly.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

enum class DeliveryStatusJson {
    delivery_failed,
    delivery_stopped,
    ready_to_delivery
}
