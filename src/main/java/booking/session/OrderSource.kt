/*
 * Extends BaseSource with a payment session property.
 */
package booking.session

import common.BaseSource
import payment.PaymentSession

interface OrderSource : BaseSource {
  val paymentSession: PaymentSession
}
