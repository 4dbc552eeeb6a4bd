/*
 * The booking token and the resulting status that PaymentUseCase's Single emits.
 */
package app.booking9

import payment2.PaymentStatus

class PaymentResult(
    val bookingToken: String,
    val paymentStatus: PaymentStatus
)
