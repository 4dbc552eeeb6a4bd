package app.booking.additional

import app.payment6.PaymentAdditionalDetails
import we.o_2

/** The additional services chosen on the payment step; the summary observes them. */
interface AdditionalServicesRepo {
    fun setServices(services: List<PaymentAdditionalDetails>)

    fun observeServices(): o_2<List<PaymentAdditionalDetails>>
}
