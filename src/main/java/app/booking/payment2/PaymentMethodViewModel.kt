/*
 * Drives a payment-method chooser screen. The init block combines booking events, the cart's price
 * state and an issuing flag into a stream that fills summaryState and selectedPaymentType.
 * selectPaymentType writes the user's choice back to the PaymentHandler through PaymentTypeMapper,
 * and publishSummary maps the handler's available methods the other way. Both dereference
 * getPayment() with !!, and publishSummary does the same with the itinerary result, so these must
 * be present before prices arrive or the user picks a type.
 */
package app.booking.payment2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.format.PriceFormatter
import app.logging.ErrorLogger
import app.messages.MessageSource
import navigation.Router
import app.payment3.PaymentTypeChooserState
import app.pricing.CartStateCombiner
import app.pricing.PriceState
import io.reactivex.Maybe as Completable2
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.github.terrakok.cicerone.androidx.ActivityScreen as IntentScreen
import app.ui2.BaseViewModel
import launcher.WebViewLauncher
import action.ValueProvider
import booking5.BookingLocalization
import booking5.BookingState
import booking5.RequestType
import payment2.PaymentCreated
import payment4.PaymentHandler
import ru.TemplateAction
import ru.zenvinex.core.main.model.PaymentType
import search.model.BaseSearchModel

class PaymentMethodViewModel(
    private val bookingPaymentRepository: PaymentHandler,
    private val itineraryRepository: TemplateAction,
    private val localizationRepository: ValueProvider,
    private val errorLogger: ErrorLogger,
    private val currencyTool: PriceFormatter,
    private val webViewLauncher: WebViewLauncher,
    private val router: Router,
    getPaymentSummaryUseCase: CartStateCombiner,
    bookingEventReceiver: MessageSource<BaseSearchModel>,
) : BaseViewModel() {

    /**
     * Holds the choice shown to the user. selectPaymentType sets it even when no method resolves,
     * and each Available price overwrites it from the stored payment.
     */
    val selectedPaymentType = MutableLiveData<PaymentType?>(null)
    /**
     * Stays null until an Available price arrives and becomes null again on Unavailable;
     * hasGdsPayment reads it.
     */
    val summaryState = MutableLiveData<PaymentTypeChooserState?>(null)

    /**
     * Lets only PaymentCreated events through, so combineLatest emits nothing until one has
     * arrived.
     */
    private class BookingEventFilter : (BaseSearchModel) -> Boolean {

        override fun invoke(event: BaseSearchModel): Boolean {
            return event is PaymentCreated
        }

        companion object {
            val INSTANCE = BookingEventFilter()
        }
    }

    private class PaymentEventClassifier : (BaseSearchModel) -> Completable2<out Boolean> {

        /**
         * Yields true while a PAYMENT request has started, and false once it has succeeded or
         * failed. Any other event yields null, which Maybe.fromCallable turns into an empty Maybe,
         * so no flag is emitted for it.
         */
        private fun classifyPaymentEvent(event: BaseSearchModel): Boolean? {
            if (event !is BookingState) {
                return null // Не BookingState, ничего не делаем
            }
            if (event.requestType != RequestType.PAYMENT) {
                return null // Неинтересный тип запроса
            }
            return when (event) {
                is BookingState.StartedState -> true
                is BookingState.SucceededState -> false
                is BookingState.FailedState -> false
            }
        }

        override fun invoke(event: BaseSearchModel): Completable2<out Boolean> {
            return Maybe.fromCallable<Boolean> {
                classifyPaymentEvent(event)
            }
        }

        companion object {
            val INSTANCE = PaymentEventClassifier()
        }
    }

    /**
     * Drops the triggering event and keeps the price state and the issuing flag;
     * applyPaymentMethod reads only the price.
     */
    private class PaymentSummaryCombiner : (BaseSearchModel, PriceState, Boolean) -> Pair<PriceState, Boolean> {

        override fun invoke(
            searchModel: BaseSearchModel,
            paymentSummary: PriceState,
            isIssuing: Boolean
        ): Pair<PriceState, Boolean> {
            return paymentSummary to isIssuing
        }

        companion object {
            val INSTANCE = PaymentSummaryCombiner()
        }
    }


    private class ExceptionLoggerFunction(private val receiver: ErrorLogger) : (Throwable) -> Unit {
        fun reportException(throwable: Throwable) = receiver.logException(throwable)

        override fun invoke(p1: Throwable) = reportException(p1)
    }

    init {
        // messages feeds two chains. In the flag chain, switchMapMaybe drops a classification
        // still pending when the next event arrives. startWith(false) gives combineLatest a first
        // flag, and distinctUntilChanged removes repeats such as true, true.
        val bookingEvents = bookingEventReceiver.messages

        // Get booking events and filter PaymentCreated
        val paymentCreatedEvents = bookingEvents
            .filter(BookingEventFilter.INSTANCE::invoke)

        // Get booking events and classify payment events
        val paymentStatuses = bookingEventReceiver.messages
            .switchMapMaybe(PaymentEventClassifier.INSTANCE::invoke)
            .startWith(false) // Default: no payment/issuance in progress
            .distinctUntilChanged()

        // combineLatest waits for a PaymentCreated event, a price state and a flag, then re-emits
        // whenever any of them changes. observeOn moves emissions to the main thread, which the
        // LiveData value setters below require.
        val paymentSummaries = getPaymentSummaryUseCase.observeState()

        // Combine into events with payment states
        val summaries = Observable.combineLatest(
            paymentCreatedEvents,
            paymentSummaries,
            paymentStatuses,
            PaymentSummaryCombiner.INSTANCE::invoke
        ).doOnError(ExceptionLoggerFunction(errorLogger)::invoke)
            .observeOn(AndroidSchedulers.mainThread())
            .share()

        // An error ends the stream, so no further summaries reach this view model after one.
        val disposable = summaries.subscribe(::applyPaymentMethod, ExceptionLoggerFunction(errorLogger)::invoke)
        add(disposable)
    }

    /**
     * The visible choice is set first. If the mapper finds no method, as for ACQUIRING_GOOGLE_PAY
     * or IDEAL when the payment offers no matching acquiring method, it returns without selecting
     * or processing.
     */
    fun selectPaymentType(paymentType: PaymentType) {
        selectedPaymentType.value = paymentType
        val payment = bookingPaymentRepository.getPayment()!!
        val paymentGroup = PaymentTypeMapper.paymentGroupOf(paymentType)
        val paymentMethod = PaymentTypeMapper.paymentMethodOf(paymentType, payment) ?: return

        payment.selectPayment(paymentGroup, paymentMethod)
        bookingPaymentRepository.process(payment)
    }

    /**
     * True only when the published chooser lists GDS, and false before any summary has been
     * published.
     */
    fun hasGdsPayment(): Boolean {
        return summaryState.value?.paymentTypes?.find { it == PaymentType.GDS } != null
    }

    /**
     * The lambda ignores the Context it is given and returns the intent that webViewLauncher
     * builds; router.open navigates to that screen.
     */
    fun launchWebView() {
        val descriptor = IntentScreen { _: Context ->
           webViewLauncher.createIntent(310)
        }
        router.open(descriptor)
    }

    /**
     * Only Available and Unavailable change the screen; any other PriceState leaves both LiveData
     * values as they are.
     */
    private fun applyPaymentMethod(input: Pair<PriceState, Boolean>) {
        val paymentSummary = input.first
        if (paymentSummary is PriceState.Available) {
            publishSummary(this, paymentSummary)
        } else if (paymentSummary == PriceState.Unavailable) {
            clearSummary(this)
        }
    }

    /**
     * The airline name is the first segment's marketing carrier looked up in the localized
     * airlines map. It falls back to an empty string when the localization, the map or the code is
     * missing; first() throws if the itinerary has no segments.
     */
    private fun publishSummary(viewModel: PaymentMethodViewModel, summary: PriceState.Available) {
        val payment = viewModel.bookingPaymentRepository.getPayment()!!
        val itinerary = viewModel.itineraryRepository.result!!
        val carrierCode = itinerary.segments.first().carrierInfo.marketingCarrier
        val srb = viewModel.localizationRepository.getValue().getOrNull()?.getAirlines()?.get(carrierCode)?.name ?: ""

        // Expands each available channel into PaymentTypes: ACQUIRING offering Card and Sbp, plus
        // GDS offering Card, gives ACQUIRING, ACQUIRING_SBP, GDS.
        val selectablePaymentClasses = payment.getAvailablePaymentTypes().map { paymentType ->
            payment.getPaymentMethods(paymentType!!).map { paymentMethod ->
                PaymentTypeMapper.paymentTypeOf(paymentMethod, paymentType)
            }
        }.flatten()
        val chooserState = PaymentTypeChooserState(
            selectablePaymentClasses,
            srb,
            viewModel.currencyTool.formatPrice(summary.priceInfo.discountedPrice, toRoundValue = true)
        )
        viewModel.summaryState.value = chooserState

        // The selection is re-derived from the payment's stored method and channel on every
        // Available price.
        val value = payment.getSelectedPaymentMethod()
        viewModel.selectedPaymentType.value = PaymentTypeMapper.paymentTypeOf(value, payment.getSelectedPaymentType())
    }

    private fun clearSummary(viewModel: PaymentMethodViewModel) {
        viewModel.summaryState.value = null
        viewModel.selectedPaymentType.value = null
    }
}
