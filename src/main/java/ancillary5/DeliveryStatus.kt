/*
 * Three delivery states: failed, stopped, or ready to deliver.
 */
package ancillary5

enum class DeliveryStatus {
    DELIVERY_FAILED,
    DELIVERY_STOPPED,
    READY_TO_DELIVERY,
}
