/*
 * Submits a bank-card payment for selected ancillary products through AncRepository and reports
 * the outcome through three PublishSubjects for loading, errors and selection state. purchase
 * adjusts the card and wraps it in a BankCardPaymentInfoJson with the card device key and
 * acquiring payment type. It then chains the repository submission with completion handling,
 * payment analytics and error forwarding. The getters hand out the same subjects the class pushes
 * into. A PublishSubject keeps nothing for late subscribers, so observers must subscribe before an
 * event fires to see it.
 */
package anc.booking

import android.annotation.SuppressLint
import ancillary.AncillaryProduct
import ancillary5.ZendaRioSelection
import app.analytics8.AnalyticsService
import app.baggage.trackPayment
import app.booking.order2.BookingContext
import baggage2.Clearable
import bankcard.BankCardData
import ru.zenvinex.api.payment.BankCardPaymentInfoJson
import ru.zenvinex.core.main.model.PayDevice
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable

class PaymentProcessorImpl(
    private val ancRepo: AncRepository,
    private val analytics: AnalyticsService
) : PurchaseContract {

    // Subjects for errors, loading state and selection data
    private val errorRelay = PublishSubject.create<Throwable>()
    private val loadingRelay = PublishSubject.create<Boolean>()
    private val dataRelay = PublishSubject.create<ZendaRioSelection>()

    /**
     * The getters return the relays themselves, typed as PublishSubject, so callers see the same objects this
     * class emits into.
     */
    override fun isLoading(): PublishSubject<Boolean> = loadingRelay
    override fun getState(): PublishSubject<ZendaRioSelection> = dataRelay
    override fun getError(): PublishSubject<Throwable> = errorRelay

    /**
     * Goes straight to dataRelay; with no subscriber attached, the value is dropped.
     */
    override fun setState(data: ZendaRioSelection) {
        getState().onNext(data)
    }

    @SuppressLint("CheckResult")
    override fun purchase(
        card: BankCardData,
        selectedProducts: List<AncillaryProduct>,
        authToken: String?,
        ticketData: BookingContext,
        type: String,
        totalPrice: Price,
        clearable: Clearable?,
    ): Completable {
        if (card.isSaved) {
            card.clearSaved()
        }
        card.cardId = card.cardId
        // The cvv is set to null before the card is handed to BankCardPaymentInfoJson below.
        card.cvv = null

        val payment = BankCardPaymentInfoJson(
            card,
            PayDevice.CARD.key,
            PaymentType.ACQUIRING.type
        )

        // Nothing is sent until the returned Completable is subscribed, and each subscription to
        // it subscribes the chain again. On success, loading turns false and clearable is cleared.
        // On failure, only the error subject gets the throwable, and loading is not reset here.
        return ancRepo.submitPayment(payment, authToken, selectedProducts)
            // on completion: report loading done and clear the held state
            .doOnComplete {
                isLoading().onNext(false)
                clearable?.clear()
            }
            .trackPayment(analytics, type, ticketData, totalPrice.amount)
            // on error: forward the failure to the error subject
            .doOnError { err ->
                getError().onNext(err)
            }.let { done -> Completable.create { e -> done.subscribe(e::onComplete, e::onError) } }
    }
}
