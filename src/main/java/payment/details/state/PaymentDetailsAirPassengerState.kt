/*
 * Holds one passenger's payment-details row. Every price is an already formatted String, the trip
 * field selects one of three PaymentDetailsPassengerTrip shapes, and airlineCode may be null.
 */
package payment.details.state

data class PaymentDetailsAirPassengerState(
    val passengerFullName: String,
    val tariffName: String,
    val ticketPriceText: String,
    val tariffPriceText: String,
    val taxesPriceText: String,
    val zenvinexTaxesPriceText: String,
    val discountText: String,
    val brandName: String,
    val paymentDetailsPassengerTrip: PaymentDetailsPassengerTrip,
    val isTariffClickable: Boolean,
    val airlineCode: String?,
    val markupEnabled: Boolean,
)
