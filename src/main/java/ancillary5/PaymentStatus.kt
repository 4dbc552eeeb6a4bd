/*
 * Lists the three payment states: created, failed or completed.
 */
package ancillary5

enum class PaymentStatus {
    PAYMENT_CREATED,
    PAYMENT_FAILED,
    COMPLETED,
}
