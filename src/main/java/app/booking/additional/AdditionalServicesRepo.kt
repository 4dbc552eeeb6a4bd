package app.booking.additional

import app.payment6.PaymentAdditionalDetails
import io.reactivex.Observable

/** The additional services chosen on the payment step; the summary observes them. */
interface AdditionalServicesRepo {
    fun setServices(services: List<PaymentAdditionalDetails>)

    fun observeServices(): Observable<List<PaymentAdditionalDetails>>
}
