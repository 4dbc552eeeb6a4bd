package app.booking.additional

import app.payment6.PaymentAdditionalDetails
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

/** Holds the latest list; observers get it at once, and none is chosen until the first save. */
class AdditionalServicesRepoImpl : AdditionalServicesRepo {
    private val services = BehaviorSubject.createDefault(emptyList<PaymentAdditionalDetails>())

    override fun setServices(services: List<PaymentAdditionalDetails>) = this.services.onNext(services)

    override fun observeServices(): Observable<List<PaymentAdditionalDetails>> = services.hide()
}
