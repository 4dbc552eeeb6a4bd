/*
 * Builds the payment step's screen state from eight observed sources and turns user actions on
 * that screen into checks, payment, navigation and one-shot events. The init block combines
 * payment details, ticket, agreement rules, insurance data, payment type, the in-progress flag and
 * selected tariffs, and passes each combination through createUiState into uiState. Each state
 * carries an events callback that routes actions back into this class. Starting a payment runs the
 * connectivity, seat and cart-publish checks in order and then pay(). paymentInProgressSubject
 * blocks a second start and also feeds the pay button through the combined stream.
 */
package checkout.step2payment

import app.analytics8.AnalyticsService
import analytics.trackError
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import bookingdata.BookingStore
import bookingdata.GetPaymentTypeUseCase
import bookingdata.InsuranceTypeRepository
import bookingdata.SeatSelectionStatusUseCase
import app.payment6.AdditionalServiceType
import app.payment6.CommonPaymentRequest
import app.payment6.InsuranceType
import order.results.SearchResultsWriter
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import app.core.NetworkState
import app.format.PriceFormatter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.ui.helpers.SingleLiveEvent
import payment.details.state.PaymentDetailsSection
import app.ui2.BaseViewModel
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.mainflow.data.network.model.GooglePayResult
import seatselection.SeatsStatus
import step2domain.AgreementRules
import step2domain.PaymentBookingFlow
import step2domain.Step2TicketRepo
import step2domain.TotalDiscountUseCase
import app.ticket.summary.AgreementTitleMapper
import step2mapper.AnalyticsInteractor
import app.ticket.summary.ItineraryItemBuilder
import app.ticket.summary.PaymentSummaryBuilder
import app.ticket.summary.TicketPriceFormatter
import booking.checkout.PaymentDetails
import booking.checkout.Ticket
import step2navigation.CheckoutActions
import step2ui.PayButtonState
import step2ui.PaymentAction
import step2ui.PaymentDetailsState
import step2ui.PaymentTotals
import step2ui.SegmentItem
import fennorex.contract.DayMapper
import fennorex.contract.MonthsSource
import fennorex.contract.StateFlowSource
import value.types.TransportType
import java.util.concurrent.TimeUnit

class Step2PaymentPresenter(
    private val analytics: AnalyticsService,
    private val step2PaymentDetailsRouter: CheckoutActions,
    step2TicketRepo: Step2TicketRepo,
    private val recordsUiMapper: ItineraryItemBuilder,
    getStep2PaymentDetailsUseCase: MonthsSource,
    private val createStep2PaymentDetailsEvent: AnalyticsInteractor,
    private val currencyTool: PriceFormatter,
    getAgreementRulesUseCase: StateFlowSource,
    private val agreementRulesMapper: AgreementTitleMapper,
    private val step2BonusesMapper: PaymentSummaryBuilder,
    private val currencyRateMapper: TicketPriceFormatter,
    insuranceTypeRepository: InsuranceTypeRepository,
    getPaymentTypeUseCase: GetPaymentTypeUseCase,
    private val connectivityMonitor: NetworkState,
    private val seatSelectionStatusUseCase: SeatSelectionStatusUseCase,
    private val step2PaymentHelper: PaymentBookingFlow,
    private val cancelBookingUseCase: DayMapper,
    private val cartPublisherRepository: SearchResultsWriter,
    private val appConfigRepo: AppConfiguration2,
    private val getTotalDiscountUseCase: TotalDiscountUseCase,
    step2SelectedTariffsRepository: BookingStore,
) : BaseViewModel() {

    /**
     * One-shot outputs for observers are held in SingleLiveEvent fields, while the persistent
     * screen state is a plain MutableLiveData.
     */
    private val bookingSubject = SingleLiveEvent<PaymentDetailsSection>()
    private val errorSubject = SingleLiveEvent<Throwable>()
    private val uiState = MutableLiveData<PaymentDetailsState>()
    private val paymentDetailsSubject = SingleLiveEvent<CommonPaymentRequest>()
    private val seatsRequiredSubject = SingleLiveEvent<Unit>()
    /**
     * Starts as false so combineLatest can emit before any payment begins; tryStartPayment's !!
     * also depends on this default.
     */
    private val paymentInProgressSubject = BehaviorSubject.createDefault(false)

    init {
        // combineLatest emits nothing until every one of the eight sources has produced a value,
        // then re-emits whenever any of them changes.
        Observables.combineLatest(
            getStep2PaymentDetailsUseCase(),
            step2TicketRepo.observeTicket(),
            getAgreementRulesUseCase(),
            insuranceTypeRepository.observeInsuranceType(),
            insuranceTypeRepository.observeIsInsuranceSelected(),
            getPaymentTypeUseCase(),
            paymentInProgressSubject,
            step2SelectedTariffsRepository.observeSelectedTariffs(),
        ) { paymentDetails,
            ticket,
            agreementRules,
            insuranceType,
            isInsuranceSelected,
            (paymentType),
            paymentInProcess,
            selectedTariffs,
            ->
            val details = paymentDetails.toNullable()
            // When either the ticket or the payment details is missing, None is emitted; its
            // destructured value in subscribe is null, so uiState is set to null.
            val currentTicket = ticket.toNullable()
            if (currentTicket == null || details == null) {
                None
            } else {
                createUiState(
                    currentTicket,
                    details,
                    agreementRules,
                    insuranceType,
                    isInsuranceSelected,
                    paymentType,
                    paymentInProcess,
                    selectedTariffs
                ).toOptional()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (state) -> getUiState().value = state }) {
                // An error here ends the combined subscription under Rx rules, so no further
                // screen states arrive after it is posted.
                getErrorSubject().postValue(it)
            }
            .let(::add)

        // No schedulers are set here; postValue lets the request be delivered from whatever thread
        // the helper emits on.
        step2PaymentHelper.observePaymentRequests()
            .subscribe { getPaymentDetailsSubject().postValue(it) }
            .let(::add)
    }

    /**
     * Takes only the current seat status. filter turns it into a Maybe that completes empty for
     * any other status, which lets the concat in startPaymentChecks continue.
     */
    private fun buildSeatSelectionCheck(): Completable = seatSelectionStatusUseCase.observeStatus()
        .firstOrError()
        .filter { IsFreeSeatsLeftNotSelected(it) }
        .flatMapCompletable {
            // Tells the screen that seats must still be chosen; the error that follows stops the
            // check chain before the cart is published.
            getSeatsRequiredSubject().postValue(Unit)
            Completable.error(IllegalStateException("Пользователь остался на втором шаге для выбора обязательных мест"))
        }

    private object IsFreeSeatsLeftNotSelected : (SeatsStatus) -> Boolean {
        override fun invoke(it: SeatsStatus): Boolean = it == SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED
    }

    // Returns true when a payment is already running, otherwise marks it as started.
    private fun tryStartPayment(): Boolean {
        // Checking and setting the flag in one place makes a repeated StartChecks a no-op while
        // the first attempt is running.
        if (paymentInProgressSubject.value!!) return true
        paymentInProgressSubject.onNext(true)
        return false
    }

    /**
     * Keeps the flag true for FLAG_RESET_DELAY_MS after pay() ends, so a StartChecks arriving in
     * that window is still ignored.
     */
    private fun scheduleFlagReset() {
        Completable.timer(FLAG_RESET_DELAY_MS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { paymentInProgressSubject.onNext(false) }
            .let(::add)
    }

    /**
     * Pure mapping from one combined emission to PaymentDetailsState; the only side effects are
     * captured inside the events lambda.
     */
    private fun createUiState(
        ticket: Ticket,
        paymentDetails: PaymentDetails,
        agreementRules: AgreementRules,
        insuranceType: InsuranceType,
        isInsuranceSelected: Boolean,
        paymentType: PaymentType?,
        paymentInProcess: Boolean,
        selectedTariffs: Map<RecordIndex, FareVariantJson>,
    ): PaymentDetailsState {
        val discount = getTotalDiscountUseCase.calculate(ticket, paymentDetails)
        // The single config flag drives service hiding, commission text, the Bonus item and
        // isBalancesEnabled.
        val config = appConfigRepo.appConfig.isEnabled
        // With config false, any non-empty services list gives false; an empty list hides only if
        // additionalServicesPrice is null. With config true, services are hidden when the list is
        // empty or contains only SEAT_SELECTION and MEAL.
        val hideAdditionalServices = paymentDetails.totalPriceInfo
            .services
            .all { config && (it.type == AdditionalServiceType.SEAT_SELECTION || it.type == AdditionalServiceType.MEAL) } &&
            (config || paymentDetails.totalPriceInfo.additionalServicesPrice == null)

        val totalPriceValue = paymentDetails.totalPrice.formatPrice()

        // When config is false and a discount exists, the result is "- " followed by the formatted
        // discount; otherwise it is an empty string.
        val commissionValue = paymentDetails.totalPriceInfo
            .discount
            ?.let { "- ${it.formatPrice()}" }
            .takeIf { !config }
            .orEmpty()

        val currencyRateValue = currencyRateMapper.format(ticket)

        // isTrain is true when any value in transportTypes is TRAIN; the same test later sets
        // showTrainDataInsurance.
        val displayedTotal = PaymentTotals(
            totalPriceValue = totalPriceValue,
            commissionValue = commissionValue,
            currencyRateValue = currencyRateValue,
            isTrain = ticket.transportTypes
                .containsValue(TransportType.TRAIN)
        )

        // The order is itinerary items, then Departure for a round trip or Arrival otherwise, and
        // finally Bonus.
        val recordsUiItemsList = buildList<SegmentItem> {
            addAll(recordsUiMapper.build(ticket))

            // The two conditions are mutually exclusive on isRoundTrip, so at most one of
            // Departure or Arrival is added, and neither is added when services are hidden.
            if (ticket.isRoundTrip && !hideAdditionalServices) {
                add(
                    SegmentItem.Departure(
                        paymentDetails = paymentDetails,
                        isTicketRefundable = ticket.isRefundable,
                        isBalancesEnabled = appConfigRepo.appConfig.isEnabled
                    )
                )
            }

            if (!ticket.isRoundTrip && !hideAdditionalServices) {
                add(
                    SegmentItem.Arrival(
                        paymentDetails = paymentDetails,
                        isTicketRefundable = ticket.isRefundable,
                        isBalancesEnabled = appConfigRepo.appConfig.isEnabled
                    )
                )
            }

            // For example, a discount amount of 0 with config true adds no Bonus; an amount of 150
            // adds it.
            if (config && discount.amount > 0L) {
                add(SegmentItem.Bonus)
            }
        }

        val uiItem = step2BonusesMapper.build(paymentDetails, ticket)
        val rulesUi = agreementRulesMapper.map(agreementRules)

        val payButtonState = PayButtonState(
            price = paymentDetails.totalPrice.formatPrice(),
            paymentType = paymentType,
            isPaymentInProgress = paymentInProcess
        )

        val showTrainDataInsurance = ticket.transportTypes
            .containsValue(TransportType.TRAIN)

        // The lambda captures this emission's ticket, details, discount and tariffs, so each
        // action works with the values the user saw. StartChecks does nothing while paymentType is
        // null.
        val events: (PaymentAction) -> Unit = { action ->
            when (action) {
                is PaymentAction.CancelBooking -> cancelBooking(ticket)
                is PaymentAction.StartChecks -> paymentType?.let { startPaymentChecks() }
                is PaymentAction.PublishBooking -> publishBooking(
                    action.item,
                    ticket,
                    paymentDetails,
                    discount,
                    config,
                    selectedTariffs
                )
                PaymentAction.SubscribeRouter -> subscribeToRouter()
                // Calls openInsurance with the insurance type and selection from this emission.
                PaymentAction.SeatSelection -> routeSeatSelection(insuranceType, isInsuranceSelected)
            }
        }

        return PaymentDetailsState(
            displayedTotal,
            recordsUiItemsList,
            uiItem,
            rulesUi,
            payButtonState,
            showTrainDataInsurance,
            events
        )
    }

    /**
     * navigateBack runs without an error handler, and its disposable is kept by the view model.
     */
    private fun subscribeToRouter() {
        step2PaymentDetailsRouter.navigateBack()
            .subscribe()
            .let(::add)
    }

    private fun startPaymentChecks() {
        // Completable.concat subscribes to each step only after the previous one completes, so the
        // first error skips the remaining steps and payment.
        val completable = buildList<Completable> {
            add(buildConnectivityCompletable())
            add(buildSeatSelectionCheck())
            add(cartPublisherRepository.publish())
        }.let { Completable.concat(it) }
        subscribeToChecks(completable)
    }

    private fun buildConnectivityCompletable(): Completable = Completable.fromAction {
        // The check runs at subscription time, on the io scheduler, not when the chain is built.
        if (!connectivityMonitor.isConnected) {
            step2PaymentDetailsRouter.showNoInternet()
            throw IllegalStateException("Интернет отсутствует")
        }
    }

    private fun subscribeToChecks(completable: Completable) {
        // An early return here leaves the already running attempt untouched.
        if (tryStartPayment()) return
        completable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ subscribeToCompletion() }) {
                // A failed check clears the flag at once, with no delay, so the user can retry
                // immediately.
                paymentInProgressSubject.onNext(false)
                analytics.trackError(it)
            }.let(::add)
    }

    /**
     * Runs only after every check has passed. A success and a failure both clear the flag after
     * the delay.
     */
    private fun subscribeToCompletion() {
        val onError = ResetFlagOnErrorHandler(this)
        step2PaymentHelper.pay()
            .subscribe({ scheduleFlagReset() }) { onError(it) }
            .let(::add)
    }

    /**
     * Error path for pay(): records the error, shows the payment error screen and schedules the
     * delayed flag reset.
     */
    private class ResetFlagOnErrorHandler(private val presenter: Step2PaymentPresenter) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            presenter.analytics.trackError(e)
            presenter.step2PaymentDetailsRouter.showPaymentError()
            presenter.scheduleFlagReset()
        }
    }

    private fun publishBooking(
        item: SegmentItem,
        ticket: Ticket,
        paymentDetails: PaymentDetails,
        discount: Price,
        isBalancesEnabled: Boolean,
        selectedTariffs: Map<RecordIndex, FareVariantJson>,
    ) {
        // The event is built from the item the user acted on, together with the data captured when
        // the state was built.
        val event = createStep2PaymentDetailsEvent.createEvent(
            item,
            ticket,
            paymentDetails,
            discount,
            isBalancesEnabled,
            selectedTariffs
        )
        bookingSubject.postValue(event)
    }

    fun getErrorSubject(): SingleLiveEvent<Throwable> = errorSubject

    fun getBookingSubject(): SingleLiveEvent<PaymentDetailsSection> = bookingSubject

    fun getPaymentDetailsSubject(): SingleLiveEvent<CommonPaymentRequest> = paymentDetailsSubject

    fun getSeatsRequiredSubject(): SingleLiveEvent<Unit> = seatsRequiredSubject

    /**
     * The init subscriber writes this value on the main thread.
     */
    fun getUiState(): MutableLiveData<PaymentDetailsState> = uiState

    /**
     * Every price on this screen is formatted with layoutRTL set to true.
     */
    private fun Price.formatPrice(): String = currencyTool.formatPrice(this, layoutRTL = true)

    /**
     * Only the failure path has a visible effect here, which is the payment error screen.
     */
    fun onGooglePayResult(result: GooglePayResult) {
        step2PaymentHelper.handleGooglePayResult(result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }) { step2PaymentDetailsRouter.showPaymentError() }
            .let(::add)
    }

    private fun routeSeatSelection(insuranceType: InsuranceType, isInsuranceSelected: Boolean) {
        step2PaymentDetailsRouter.openInsurance(insuranceType, isInsuranceSelected)
            .subscribe()
            .let(::add)
    }

    private fun cancelBooking(ticket: Ticket) {
        // exitBooking is subscribed only after the cancellation completes, so a failed cancel
        // tracks the error and keeps the user on the screen.
        cancelBookingUseCase(ticket)
            .andThen(step2PaymentDetailsRouter.exitBooking())
            .subscribe({ }) { analytics.trackError(it) }
            .let(::add)
    }

    private companion object {
        /**
         * The delay is in milliseconds and is used only by scheduleFlagReset.
         */
        private const val FLAG_RESET_DELAY_MS = 200L
    }
}
