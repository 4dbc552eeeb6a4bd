package app.paymentdetails.step2

import action.BaseAction
import app.booking.SeatSelectionStatusResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import app.velvelix.VelveLixLauncher
import app.core.NetworkState
import search.model.BaseSearchModel
import app.format.PriceFormatter
import app.format.PriceFormatterArgs
import app.ui.helpers.SingleLiveEvent
import app.localization2.LocalizationSettingProvider
import app.messages.MessageSource
import app.pricing.CartStateCombiner
import app.pricing.PriceState
import app.ui2.BaseViewModel
import brand.GetBrandUseCase
import order.results.SearchResultsWriter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import logging.ErrorLogger
import optional.Optional
import optional.optionalOf
import ru.TemplateAction
import payment4.PaymentHandler
import payment2.PaymentMethod
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.paymentdetails.step2.ui.views.models.PaymentDetailsData
import ru.zenvinex.paymentdetails.step2.ui.views.models.PaymentDetailsFlags
import ru.zenvinex.paymentdetails.step2.ui.views.models.PaymentDetailsState
import ru.zenvinex.paymentdetails.step2.ui.views.models.Step2PaymentDetailsAction
import seatselection.CompletedEvent
import seatstatus.SeatSelectionStatus
import java.util.concurrent.TimeUnit

/**
 * Combines price, booking and local payment state into one screen state, and runs the payment
 * sequence for the second step.
 */
class PaymentDetailsViewModel(
    bookingEventReceiver: MessageSource<BaseSearchModel>,
    private val errorLogger: ErrorLogger,
    private val currencyTool: PriceFormatter,
    private val appConfigurationRepo: AppConfiguration2,
    private val getPaymentSummary: CartStateCombiner,
    private val bookingRepository: BaseAction,
    private val paymentRepository: PaymentHandler,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val connectivityMonitor: NetworkState,
    private val step2Router: VelveLixLauncher,
    private val step2SeatSelectionStatusUseCase: CompletedEvent,
    private val cartPublisherRepository: SearchResultsWriter,
    private val step2PaymentHelper: DecorConfigRepository,
    private val getAgreementTypeUseCase: SeatSelectionStatusResolver,
    private val getBrandUseCase: GetBrandUseCase,
    private val itineraryRepository: TemplateAction,
) : BaseViewModel() {

    private val paymentDetailsData = MutableLiveData<PaymentDetailsState?>(null)

    private val paymentDetails: LiveData<PaymentDetailsState?> = paymentDetailsData

    private val actions: SingleLiveEvent<SeatServiceAction> =
        SingleLiveEvent<SeatServiceAction>()

    /**
     * True from the moment payment starts until 200 ms after the flow ends. Also keeps a second
     * start from running.
     */
    private val paymentInProcess: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(false)

    init {

        // Starts with false so combineLatest can emit before any payment event arrives. Repeats of
        // the same flag are dropped.
        val bookingEvent: Observable<Boolean> =
            bookingEventReceiver.messages
                .switchMapMaybe(PaymentActionFilter)
                .startWithItem(false)
                .distinctUntilChanged()

        val priceState: Observable<PriceState> =
            getPaymentSummary.computeState().distinctUntilChanged()

        // combineLatest emits only after every source has emitted once. paymentInProcess emits its
        // default at once.
        val paymentDetails: Observable<Optional<PaymentDetailsState>> =
            Observable.combineLatest(
                priceState,
                bookingEvent,
                paymentInProcess,
                ::combinePaymentState,
            )

        val pipeline: Observable<Optional<PaymentDetailsState>> = paymentDetails
            .doOnError(errorLogger::logException)
            .observeOn(AndroidSchedulers.mainThread())

        // Errors are logged, then retry resubscribes to the whole chain, so the screen keeps
        // updating after a failure. This includes a throw from createPaymentDetails. An empty
        // Optional clears the state to null.
        add(
            pipeline
                .doOnNext { paymentDetailsData.value = it.value }
                .retry()
                .subscribe())
    }

    /**
     * Uses only the current status. If the status stream completes without a value, this step
     * fails.
     */
    private fun buildSeatCheck(): Completable =
        step2SeatSelectionStatusUseCase.observeStatus()
            .firstOrError()
            .flatMapCompletable(::invokeSeatCheck)

    private fun invokeSeatCheck(it: SeatSelectionStatus): Completable {
        // The screen is told to scroll to the seat service first. The throw then ends the sequence
        // before the cart is published.
        if (it == SeatSelectionStatus.FREE_SEATS_LEFT_NOT_SELECTED) {
            actions.postValue(SeatServiceAction.SCROLL_TO_SEAT_SERVICE)
            throw IllegalStateException("Пользователь остался на втором шаге для выбора обязательных мест".toString())
        }
        return Completable.complete()
    }

    private fun completeWithoutError() {
        doAfterPaymentComplete()
    }

    private fun completeOnDispose() {
        doAfterPaymentComplete()
    }

    private fun combinePaymentState(
        paymentSummary: PriceState,
        isIssuing: Boolean,
        paymentInProcess: Boolean,
    ): Optional<PaymentDetailsState> =
        optionalOf(
            createPaymentDetails(
                paymentSummary,
                paymentInProcess || isIssuing,
            ),
        )

    private fun tryBeginPayment(): Boolean {
        // The value is never null because the subject was created with a default.
        if (paymentInProcess.value!!) {
            return true
        }
        paymentInProcess.onNext(true)
        return false
    }

    private fun createPaymentDetails(
        paymentSummary: PriceState,
        paymentInProcess: Boolean,
    ): PaymentDetailsState? {

        // The state is null, so nothing is shown, while the price is unavailable or not ready, or
        // no payment is set.
        return when (paymentSummary) {
            PriceState.Unavailable -> null
            is PriceState.Available -> when (paymentSummary.details.isReady) {
                false -> null
                true -> {
                    // These !! throw when the booking or itinerary is missing. The error then goes
                    // through the log-and-retry path in init.
                    val booking = bookingRepository.result!!

                    val payment = paymentRepository.payment ?: return null

                    val itinerary = itineraryRepository.result!!

                    val currentLocale = getLocalizationStateUseCase().locale.code

                    val priceFormat = PriceFormatterArgs(
                        currentLocale,
                        null,
                    )

                    val ticketPrice = buildPriceLabel(
                        currencyTool,
                        paymentSummary.priceInfo.total,
                    )

                    val details = PaymentDetailsData(
                        ticketPrice,
                        "",
                        buildRouteDescription(
                            currencyTool,
                            booking,
                            getLocalizationStateUseCase(),
                        ),
                        false,
                    )

                    val flightsConfiguration = itinerary.buildFlightConfiguration()

                    val pricingDetails = buildPricingDetails(
                        priceFormat,
                        paymentSummary,
                        booking.showCurrency,
                        appConfigurationRepo.configuration.roundLogVisible,
                        appConfigurationRepo.configuration.showSeatOffer,
                    )

                    val paymentAgreementDesc = buildPaymentAgreement(
                        getAgreementTypeUseCase.getAgreementType(),
                        getBrandUseCase(),
                    )

                    val priceInfo = buildPriceLabel(
                        currencyTool,
                        paymentSummary.priceInfo.total,
                    )

                    val flags = PaymentDetailsFlags(
                        priceInfo,
                        when (payment.method) {
                            is PaymentMethod.Gateway -> PaymentType.ACQUIRING_GOOGLE_PAY
                            // Only the gateway method sets a payment type. This when has no else,
                            // so a new PaymentMethod subtype needs a branch here.
                            PaymentMethod.Card -> null
                            is PaymentMethod.Sbp -> null
                            PaymentMethod.Ideal -> null
                            PaymentMethod.Sofort -> null
                        },
                        paymentInProcess,
                    )

                    PaymentDetailsState(
                        details,
                        flightsConfiguration,
                        pricingDetails,
                        paymentAgreementDesc,
                        flags,
                        false,
                        ::dispatchAction,
                    )
                }
            }

        }
    }

    private fun dispatchAction(action: Step2PaymentDetailsAction) {
        when (action) {
            Step2PaymentDetailsAction.DetailsClick -> TODO()
            Step2PaymentDetailsAction.AgreementClick -> TODO()
            Step2PaymentDetailsAction.PriceClick -> TODO()
            Step2PaymentDetailsAction.Start -> startPaymentFlow()
            is Step2PaymentDetailsAction.Other -> TODO()
        }
    }

    /**
     * Logs the error if there is one, then clears paymentInProcess after 200 ms. Runs on success,
     * on error and on disposal.
     */
    private fun doAfterPaymentComplete(e: Throwable? = null) {

        if (e != null) {
            errorLogger.logException(e)
        }

        val disposable =
            Completable.timer(200, TimeUnit.MILLISECONDS)
                .subscribe(::resetInProcess)

        add(disposable)
    }

    private fun resetInProcess() {
        paymentInProcess.onNext(false)
    }

    fun getPaymentDetails(): LiveData<PaymentDetailsState?> {
        return paymentDetails
    }

    fun getActions(): SingleLiveEvent<SeatServiceAction> {
        return actions
    }

    private fun startPaymentFlow() {

        // Returns early while a payment is running, so repeated Start actions start nothing new.
        if (tryBeginPayment()) {
            // В случае если процесс оплаты запущен никакие действия не нужны
            return
        }

        // Order matters. concat subscribes to each step only after the previous one completes, and
        // the first error skips all later steps.
        val sequenceOfSteps = buildList {
            add(buildConnectivityCheck())
            add(buildSeatCheck())
            add(cartPublisherRepository.publishCart())
            add(step2PaymentHelper.startPayment())
        }

        // Disposal also goes through the delayed reset of paymentInProcess.
        val flow = Completable.concat(sequenceOfSteps)
            .doOnDispose(::completeOnDispose)

        val disposable = flow.subscribe(
            ::completeWithoutError,
            ::doAfterPaymentComplete
        )

        add(disposable)
    }


    private fun buildConnectivityCheck(): Completable {
        // fromAction defers the check until concat reaches this step.
        return Completable.fromAction { checkConnectivity() }
    }

    private fun checkConnectivity() {
        if (!connectivityMonitor.isConnected()) {
            // Shows the no-connection message, then the throw stops the sequence before the seat
            // check.
            step2Router.showNoConnection()
            throw IllegalStateException("Интернет отсутствует".toString())
        }
    }
}
