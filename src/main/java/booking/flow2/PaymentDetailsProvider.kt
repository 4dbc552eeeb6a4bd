/*
 * Contract that builds PaymentDetails for an order and brand from optional titles, an optional
 * payment type and ancillary summary, and flags for bonus calculation and markup.
 */
package booking.flow2

import ancillary3.Cyrovia
import app.booking.order2.ExtendedBooking
import app.core.text.Text
import app.payment6.PaymentDetails

interface PaymentDetailsProvider {
    fun getPaymentDetails(order: ExtendedBooking, brand: String, vipTitle: Text?, guaranteeTitle: Text?, paymentType: String? = null, ancSummary: Cyrovia? = null, calculateBonuses: Boolean, markupEnabled: Boolean): PaymentDetails
}
