/*
 * Drives a refund and exchange screen: it keeps one RefundViewState in stateLiveData, which each
 * user action replaces with a copied and changed value, and onNextClicked picks the next step from
 * the current screen type. Steps include a ticket-count page, auto-refund calculation and
 * submission, an exchange request, or the default refund request. Requests pass through
 * requestSubject. RefundRequest2Data items are sent once through refundComponent.router, and
 * ShowDefaultRefundFlowEvent items first ask refundComponent.analytics() whether to end the flow.
 * Outcomes go to router.showRefundResult with the order number from screenConfig and the
 * static-text comment. Analytics events are sent at each stage, and every subscription is
 * registered through add.
 */
package app.refund

import account.session.AccountView as Account
import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.brand.GetBrandUseCase
import app.ext2.emitUnit
import app.ext2.transformValue
import app.refund.analytics2.RefundAnalyticsUserParams
import app.refund.analytics2.RefundEvents
import booking.thanks.deps.ThanksComponent as RefundComponent
import app.screens.RefundHelpNavigator
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import refund.result2.RefundCreatedState as AutoRefundErrorState
import refund.result2.AutoRefundExpire
import refund.result2.AutoRefundSuccess
import refund.result2.ExchangeErrorResult
import refund.result2.ExchangeState
import refund.result2.RefundCompletedState
import refund.result2.RefundErrorResult
import refund.result2.UnexpectedErrorResult
import refund.state.RefundScreenState as RefundScreenConfig
import refund.state.RefundScreenType
import refund.state.RefundViewState
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.model.CalendarSelection
import app.refund.model.CancellationKind
import app.refund.model.CalculateRefundResult as RefundCalculationResult
import app.refund.model.RefundReason
import app.refund.model.RefundScope
import app.refund.model.RefundRequest2 as TicketRefundData
import app.refund.RefundRequestWrapper as RefundRequest2Data
import app.refund.model.analyticsName
import app.refund.model.backendName
import app.refund.ShowDefaultRefundFlow as ShowDefaultRefundFlowEvent
import java.io.IOException

/**
 * requestId is passed with every result screen, and screenType sets the first screen type, the
 * exchange flag for analytics and which opening event is sent.
 */
class RefundPresenter(
        private val router: RefundHelpNavigator,
        account: Account,
        private val analytics: RefundEvents,
        private val requestId: Int,
        private val screenType: RefundScreenType,
        private val refundComponent: RefundComponent,
        private val timeoutManager: TimeoutScheduler,
        private val getBrandUseCase: GetBrandUseCase,
        private val staticTextsComponent: featureapi.FeatureApi
) : BaseViewModel() {

    /**
     * Built once. getLocale and all the is* flag methods read from it, so it must be declared
     * before the properties that call them during construction.
     */
    private val screenConfig = RefundScreenConfig(screenType, refundComponent.router)
    /**
     * Carries two kinds of item, RefundRequest2Data and ShowDefaultRefundFlowEvent, which separate
     * subscriptions pick out with ofType. A PublishSubject does not replay items to later
     * subscribers, so init subscribes before any user action can emit.
     */
    private val requestSubject: PublishSubject<Any> = PublishSubject.create()
    /**
     * The locale argument here is the order number from screenConfig. Kotlin runs property
     * initializers in declaration order, so this works only because screenConfig is declared
     * above.
     */
    private val refundRequest = RefundAnalyticsUserParams(account.getAccountId().toString(), getLocale(), isExchange = screenType == RefundScreenType.EXCHANGE)

    /**
     * createInitialState reads screenConfig flags, so this also depends on the declaration order
     * above.
     */
    var stateLiveData: MutableLiveData<RefundViewState> = MutableLiveData(createInitialState())
        private set
    private val commentLiveData: MutableLiveData<String> = MutableLiveData("")

    /**
     * Emitted only by finishRefundFlow, when the default flow ends without sending a request.
     */
    var refundEvents: SingleLiveEvent<Unit> = SingleLiveEvent()
        private set

    /**
     * The two request subscriptions are set up here, before the screen can call onNextClicked or
     * submitRefund.
     */
    init {
        trackRefundScreenOpened()
        subscribeToDefaultRefundFlow()
        subscribeToRefundRequests()
        subscribeToStaticTexts()
    }

    /**
     * The subscription is disposed with the presenter. commentLiveData stays "" until the texts arrive, so result
     * screens opened earlier receive an empty comment.
     */
    @SuppressLint("CheckResult")
    private fun subscribeToStaticTexts() {
        add(
                staticTextsComponent.navigationApi.storage
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onError = Throwable::printStackTrace, onSuccess = {
                            commentLiveData.value = it.description
                        })
        )
    }

    /**
     * Returns the order number. It is passed as the first argument of every result state and goes
     * into the analytics params.
     */
    fun getLocale(): String = screenConfig.orderNumber

    fun isAutoRefundEnabled(): Boolean {
        return screenConfig.isAutoRefundAvailable
    }

    fun isExchangeEnabled(): Boolean {
        return screenConfig.isExchangeAvailable
    }

    /**
     * Tells onNextClicked whether to add a ticket-count step before a REFUND or EXCHANGE screen
     * goes on.
     */
    fun isTicketsCountEnabled(): Boolean {
        return screenConfig.isPartialRefund
    }

    fun isBusinessClass(): Boolean {
        return screenConfig.hasNonRefundableRzdSeats
    }

    fun isRzdRefund(): Boolean {
        return screenConfig.isTrainOnly
    }

    val isPartialRefundAllowed: Boolean get() {
        return screenConfig.isRoundTrip
    }

    fun isCompelledReason(): Boolean {
        return screenConfig.isCancellable
    }

    fun openRequestDetails() {
        router.showVoidScreen(requestId)
    }

    fun onBackClicked() {
        router.goBack()
    }

    fun setRefundCategory(chosenCategory: CancellationKind) {
        stateLiveData.transformValue { it.copy(category = chosenCategory) }
    }

    /**
     * Gives the calendar the current end or start date, which may be null. The chosen date is
     * written back on the main thread through updateSelectedDate.
     */
    fun openCalendar(isEndDate: Boolean) {
        val date = if (isEndDate) stateLiveData.value?.endDate else stateLiveData.value?.startDate
        add(
                router.openExchangeCalendar(CalendarSelection.Single(date))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { updateSelectedDate(it, isEndDate) }
        )
    }

    fun setRefundReason(refundReason: RefundReason) {
        stateLiveData.transformValue { it.copy(reason = refundReason) }
    }

    fun openHelp() {
        router.openAgreementRefund()
    }

    fun openContacts() {
        router.openExchangeTicketRules()
    }

    /**
     * Routing example: a REFUND screen with partial refund enabled first moves to
     * REFUND_TICKETS_COUNT with ALL selected. The next click calls handleTicketsCountEvent(true),
     * which leads to requestExchange. Without that flag, REFUND goes straight to requestExchange
     * and EXCHANGE goes straight to requestRefund. Types not listed do nothing.
     */
    fun onNextClicked() {
        val state = stateLiveData.value ?: return
        when (state.type) {
            RefundScreenType.REFUND -> if (isTicketsCountEnabled()) setRefundMode(isRefund = true) else requestExchange()
            RefundScreenType.EXCHANGE -> if (isTicketsCountEnabled()) setRefundMode(isRefund = false) else requestRefund()
            RefundScreenType.AUTO_REFUND_CALCULATE,
            RefundScreenType.AUTO_REFUND_LOADING -> startAutoRefundCalculation()
            RefundScreenType.REFUND_TICKETS_COUNT -> handleTicketsCountEvent(isRefund = true)
            RefundScreenType.EXCHANGE_TICKETS_COUNT -> handleTicketsCountEvent(isRefund = false)
            // With isAutoVoid true, the ticket description is sent whatever ticketsCount holds.
            RefundScreenType.RZD_REFUND -> emitRefundRequest(isAutoVoid = true)
            else -> {}
        }
    }

    fun setTicketsCount(scope: RefundScope) {
        stateLiveData.transformValue { it.copy(ticketsCount = scope) }
    }

    /**
     * The category falls back to VOLUNTARY when none is chosen. subscribeToRefundRequests takes
     * only the first request item, so only the first call that reaches it is sent.
     */
    fun submitRefund(isSystemCall: Boolean) {
        val state = stateLiveData.value ?: return
        val category = state.category ?: CancellationKind.VOLUNTARY
        analytics.sendOrderRefundStateEvent(refundRequest, isSystemCall)
        clearErrorState()
        val ticketDescription = if (state.ticketsCount == RefundScope.PARTIALLY) state.ticketDescription else null
        val newState = TicketRefundData(category, state.reason, isSystemCall, ticketDescription = ticketDescription)
        requestSubject.onNext(RefundRequest2Data(newState))
    }

    fun setComment(comment: String?) {
        stateLiveData.transformValue { it.copy(ticketDescription = comment) }
    }

    fun getAppBrand(): AppBrand {
        return getBrandUseCase()
    }

    /**
     * A REFUND screen for a train-only order starts as RZD_REFUND. When isCancellable is false,
     * the category is preset to COMPELLED. Otherwise it stays null, and later code treats null as
     * VOLUNTARY.
     */
    private fun createInitialState(): RefundViewState {
        val type = if (isRzdRefund() && screenType == RefundScreenType.REFUND) RefundScreenType.RZD_REFUND else screenType
        return RefundViewState(
                type = type,
                category = if (!isCompelledReason()) CancellationKind.COMPELLED else null,
                isAutoVoid = isCompelledReason(),
                isHasNonrefundableRZDTickets = isBusinessClass(),
                isVoluntaryAvailable = isExchangeEnabled()
        )
    }

    /**
     * Runs when sendRequestRefund completes. It records a non-auto result event before the result
     * screen opens.
     */
    private fun openRequestScreen() {
        trackAutoRefund(isAutoRefund = false)
        router.showRefundResult(requestId, RefundCompletedState(getLocale(), commentLiveData.value ?: ""))
    }

    private fun updateSelectedDate(selection: CalendarSelection.Single, isEndDate: Boolean) {
        stateLiveData.transformValue {
            if (isEndDate) {
                it.copy(endDate = selection.date)
            } else {
                it.copy(startDate = selection.date)
            }
        }
    }

    /**
     * take(1) ends this chain after the first request item, so later items are ignored.
     * sendRequestRefund turns request errors into completion, so subscribeBy's onError sees only
     * failures outside that call.
     */
    private fun subscribeToRefundRequests() {
        add(
                requestSubject.ofType<RefundRequest2Data>()
                        .take(1)
                        .map(RefundRequest2Data::request)
                        .flatMapCompletable(::sendRequestRefund)
                        .subscribeBy(onError = Throwable::printStackTrace)
        )
    }

    /**
     * The show event reports the current amount, or 0 when the state is null. The state then
     * switches to AUTO_REFUND_CALCULATE with loading on. The calculation runs on the io scheduler
     * and is delivered on the main thread. If it fails, the screen navigates back.
     */
    private fun startRefundStatusPolling() {
        analytics.sendOrderAutoRefundShowEvent(refundRequest, stateLiveData.value?.refundedTotalAmount ?: 0L)
        stateLiveData.transformValue { it.copy(type = RefundScreenType.AUTO_REFUND_CALCULATE, isAutoRefundCalculationLoading = true) }
        add(
                refundComponent.eventLogger.requestRefund()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::onRefundCalculationResult) { router.goBack() }
        )
    }

    /**
     * doOnError shows the error screen first, and onErrorComplete then finishes the Completable
     * normally.
     */
    private fun sendRequestRefund(data: TicketRefundData): Completable {
        clearErrorState()
        return refundComponent.router.requestRefundOf(data)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { openRequestScreen() }
                .doOnError(::handleErrorRefundRequestEvent)
                .onErrorComplete()
    }

    /**
     * If refundComponent.analytics() emits an error, this subscription ends and later
     * ShowDefaultRefundFlowEvent emissions go unhandled.
     */
    private fun subscribeToDefaultRefundFlow() {
        add(
                requestSubject.ofType<ShowDefaultRefundFlowEvent>()
                        .flatMap { refundComponent.analytics() }
                        .subscribeBy(
                                onError = Throwable::printStackTrace,
                                onNext = ::handleSuccessShowDefaultRefundFlowEvent
                        )
        )
    }

    /**
     * Records the screen event for the current type before emitting refundEvents.
     */
    private fun finishRefundFlow() {
        trackRefundScreenEvent()
        refundEvents.emitUnit()
    }

    /**
     * Only sets isRequestInProgress to true. Each request path calls it before sending.
     */
    private fun clearErrorState() {
        stateLiveData.transformValue { it.copy(isRequestInProgress = true) }
    }

    /**
     * If PARTIALLY is selected and the description is null or blank, the description is set to ""
     * and the step stays put. For example, a null description becomes "", and the next click finds
     * it still blank. Otherwise, isRefund true leads to requestExchange and false to
     * requestRefund.
     */
    private fun handleTicketsCountEvent(isRefund: Boolean) {
        val state = stateLiveData.value ?: return
        if (state.ticketsCount == RefundScope.PARTIALLY && state.ticketDescription.isNullOrBlank()) {
            stateLiveData.transformValue { it.copy(ticketDescription = "") }
        } else if (isRefund) {
            requestExchange()
        } else {
            requestRefund()
        }
    }

    /**
     * The screen event is recorded with the state before the in-progress flag is set. Unlike the
     * other request builders, this one includes the start and end dates.
     */
    private fun requestRefund() {
        trackRefundScreenEvent()
        clearErrorState()
        val state = stateLiveData.value ?: return
        val category = state.category ?: CancellationKind.VOLUNTARY
        val ticketDescription = if (state.ticketsCount == RefundScope.PARTIALLY) state.ticketDescription else null
        val newState = TicketRefundData(category, state.reason, false, state.startDate, state.endDate, ticketDescription)
        // An IOException shows UnexpectedErrorResult, and any other error shows
        // ExchangeErrorResult. On success, ExchangeState gets the order number, the chosen
        // category and the current comment.
        add(
                refundComponent.router.requestExchange(newState).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                        onError = {
                            trackRefundError(it, isAutoRefund = false)
                            when (it) {
                                is IOException -> router.showRefundResult(requestId, UnexpectedErrorResult)
                                else -> router.showRefundResult(requestId, ExchangeErrorResult)
                            }
                        },
                        onComplete = {
                            trackAutoRefund(isAutoRefund = false)
                            router.showRefundResult(requestId, ExchangeState(getLocale(), newState.category, commentLiveData.value ?: ""))
                        }
                )
        )
    }

    /**
     * Each time a ticket-count step is entered, ticketsCount is reset to ALL.
     */
    private fun setRefundMode(isRefund: Boolean) {
        stateLiveData.transformValue {
            it.copy(
                    type = if (isRefund) RefundScreenType.REFUND_TICKETS_COUNT else RefundScreenType.EXCHANGE_TICKETS_COUNT,
                    ticketsCount = RefundScope.ALL
            )
        }
    }

    private fun requestExchange() {
        val state = stateLiveData.value ?: return
        // Auto refund needs all three conditions. For example, with auto refund available and
        // isAutoVoid true but PARTIALLY selected, the code emits ShowDefaultRefundFlowEvent
        // instead.
        if (isAutoRefundEnabled() && state.isAutoVoid && state.ticketsCount == RefundScope.ALL) {
            startRefundStatusPolling()
        } else {
            requestSubject.onNext(ShowDefaultRefundFlowEvent)
        }
    }

    /**
     * refundedTotalAmount stays null except on the auto-refund success path.
     */
    private fun trackAutoRefund(isAutoRefund: Boolean = false, refundedTotalAmount: Long? = null) {
        val state = stateLiveData.value ?: return
        analytics.sendOrderRefundResultEvent(refundRequest, isAutoRefund, refundedTotalAmount, state.ticketsCount)
    }

    private fun trackAutoRefundError(error: Throwable?, refundedTotalAmount: Long?) {
        trackRefundError(error, true, refundedTotalAmount)
    }

    /**
     * Sends the error's message, which is null when either the error or its message is null.
     */
    private fun trackRefundError(error: Throwable?, isAutoRefund: Boolean = false, refundedTotalAmount: Long? = null) {
        val state = stateLiveData.value ?: return
        analytics.sendOrderRefundErrorEvent(refundRequest, error?.message, isAutoRefund, refundedTotalAmount, state.ticketsCount)
    }

    /**
     * The reason is sent only when isAutoVoid is false. The current screen type picks which
     * select, dates or tickets event goes out.
     */
    private fun trackRefundScreenEvent() {
        val state = stateLiveData.value ?: return
        val category = state.category ?: CancellationKind.VOLUNTARY
        val reason = if (!state.isAutoVoid) state.reason?.backendName else null
        when (state.type) {
            RefundScreenType.REFUND, RefundScreenType.AUTO_REFUND_CALCULATE, RefundScreenType.AUTO_REFUND_LOADING, RefundScreenType.RZD_REFUND ->
                analytics.sendOrderRefundSelectEvent(refundRequest, null, reason, category.analyticsName, false, false)
            RefundScreenType.EXCHANGE -> analytics.sendOrderRefundDatesEvent(refundRequest, category.analyticsName, state.isVoluntaryAvailable, Pair(state.startDate, state.endDate))
            RefundScreenType.REFUND_TICKETS_COUNT, RefundScreenType.EXCHANGE_TICKETS_COUNT ->
                analytics.sendOrderRefundTicketsEvent(state.ticketDescription, state.ticketsCount, refundRequest)
            else -> {}
        }
    }

    /**
     * Checks the constructor's screenType rather than the state type, so a REFUND screen that
     * started as RZD_REFUND still sends the show event.
     */
    private fun trackRefundScreenOpened() {
        when (screenType) {
            RefundScreenType.REFUND -> analytics.sendOrderRefundShowEvent(refundRequest)
            RefundScreenType.EXCHANGE -> analytics.sendOrderRefundShowEvent(refundRequest)
            else -> {}
        }
    }

    /**
     * Cancels the pending expiry before submitting, so onDataExpire cannot open over the
     * submission. The amount is read from the state captured before the type changes.
     */
    private fun startAutoRefundCalculation() {
        val state = stateLiveData.value ?: return
        timeoutManager.cancelTimeout()
        stateLiveData.transformValue { it.copy(type = RefundScreenType.AUTO_REFUND_LOADING) }
        analytics.sendOrderAutoRefundSubmitEvent(refundRequest, state.refundedTotalAmount)
        requestAutoRefund(state.refundedTotalAmount)
    }

    /**
     * Each calculation result starts a new expiry timer that calls onDataExpire. A null
     * refundAmount is stored as 0.
     */
    private fun onRefundCalculationResult(result: RefundCalculationResult) {
        timeoutManager.scheduleTimeout(this, ::onDataExpire)
        stateLiveData.transformValue {
            it.copy(
                    type = RefundScreenType.AUTO_REFUND_CALCULATE,
                    isAutoRefundCalculationLoading = false,
                    refundedTotalAmount = result.refundAmount ?: 0L
            )
        }
    }

    /**
     * A failed request shows AutoRefundErrorState with false and records an error event. A
     * successful response that is not refunded shows the same state with true and sends no
     * analytics.
     */
    private fun requestAutoRefund(amount: Long) {
        clearErrorState()
        add(
                refundComponent.paymentSource.loadRefund().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                        onError = {
                            router.showRefundResult(requestId, AutoRefundErrorState(getLocale(), commentLiveData.value ?: "", false))
                            trackAutoRefundError(it, amount)
                        },
                        onSuccess = {
                            if (it.isRefunded) {
                                router.showRefundResult(requestId, AutoRefundSuccess)
                                trackAutoRefund(isAutoRefund = true, refundedTotalAmount = amount)
                            } else {
                                router.showRefundResult(requestId, AutoRefundErrorState(getLocale(), commentLiveData.value ?: "", true))
                            }
                        }
                )
        )
    }

    /**
     * Only category, reason and description are passed. The description is included when
     * isAutoVoid is true or PARTIALLY is selected.
     */
    private fun emitRefundRequest(isAutoVoid: Boolean = false) {
        val state = stateLiveData.value ?: return
        val category = state.category ?: CancellationKind.VOLUNTARY
        val reason = state.reason
        val autoVoidTicketsCount = state.ticketDescription
        val ticketDescription = if (isAutoVoid || state.ticketsCount == RefundScope.PARTIALLY) autoVoidTicketsCount else null
        val data = TicketRefundData(category, reason, ticketDescription = ticketDescription)
        requestSubject.onNext(RefundRequest2Data(data))
    }

    /**
     * Called by the timer scheduled in onRefundCalculationResult.
     */
    private fun onDataExpire() {
        router.showRefundResult(this.requestId, AutoRefundExpire)
    }

    /**
     * A true value from refundComponent.analytics() ends the flow through refundEvents without
     * sending anything. False sends the refund request.
     */
    private fun handleSuccessShowDefaultRefundFlowEvent(isAutoRefund: Boolean) {
        if (isAutoRefund) {
            finishRefundFlow()
        } else {
            emitRefundRequest()
        }
    }

    /**
     * Records the error first. An IOException then shows UnexpectedErrorResult, and any other
     * error shows RefundErrorResult.
     */
    private fun handleErrorRefundRequestEvent(error: Throwable) {
        trackRefundError(error)
        if (error is IOException) {
            router.showRefundResult(requestId, UnexpectedErrorResult)
        } else {
            router.showRefundResult(requestId, RefundErrorResult)
        }
    }
}
