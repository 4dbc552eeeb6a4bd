/*
 * Holds product details and additional-service payment details in two BehaviorSubjects. Setters
 * push values into these subjects, and the flow properties stream them with consecutive duplicates
 * dropped. getAdditionalServices reads the latest value synchronously.
 */
package bookingstate

import app.payment6.AdditionalPaymentDetails
import app.payment6.PaymentDetails
import booking.AdditionalServicesState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class PaymentInfoStore : AdditionalServicesState {
    private val infoSubject: BehaviorSubject<AdditionalPaymentDetails> = BehaviorSubject.create()
    private val paymentDetailsSubject: BehaviorSubject<PaymentDetails> = BehaviorSubject.create()

    /**
     * Each read builds a new Observable that replays the latest value, then emits only values that
     * differ from the one before.
     */
    override val productFlow: Observable<AdditionalPaymentDetails>
        get() = infoSubject.distinctUntilChanged()

    override val additionalServicesFlow: Observable<PaymentDetails>
        get() = paymentDetailsSubject.distinctUntilChanged()

    override fun setAdditionalServices(paymentDetails: PaymentDetails) {
        paymentDetailsSubject.onNext(paymentDetails)
    }

    override fun getAdditionalServices(): PaymentDetails? {
        return paymentDetailsSubject.value
    }

    override fun setProduct(info: AdditionalPaymentDetails) {
        infoSubject.onNext(info)
    }
}
