/*
 * Drives a multi-step refund screen: it holds one immutable UI state in a StateFlow, replaces it
 * on every user event, and sends one-off navigation effects through a SharedFlow. Events arrive
 * through onEvent, which routes each event family to a handler that either copies the state with a
 * new field or starts an Rx request. Three requests exist: the refund check, the automatic refund
 * and the refund ticket. Each one stores itself in pendingAction so the retry button can repeat
 * it, and each ends by writing a result into the state. Analytics calls read the same state, and
 * most of them also read lastRefundSource.
 */
package app.refund

import androidx.lifecycle.viewModelScope
import app.refund.state.RecordState
import app.refund.state.SegmentSummaryState
import app.refund2.OnCancelClick as CancelClick
import app.refund2.CancelVariant
import app.refund2.RefundEvent
import app.refund2.RefundScreenEvent
import app.refund2.RefundEvent2
import app.refund2.RefundUiState
import app.refund2.ReturnFormModel
import app.refund.model.CalculateRefundResult
import app.refund.model.CancellationKind
import app.refund.model.RefundReason
import app.refund.model.RefundResult
import app.refund.model.RefundScope
import app.refund.model.RefundRequest2 as TicketRefundData
import app.refund.model.analyticsName
import app.refund.analytics2.RefundAnalyticsUserParams
import app.refund.analytics2.RefundErrorType
import app.refund.analytics2.RefundEvents
import app.refund.analytics2.RefundScreen
import app.screens.RefundHelpNavigator
import app.navigation3.AppRouter
import app.summary.OrderSummaryMapper
import app.ui2.BaseViewModel
import app.upload.FileToken
import booking.management.BookingActions
import booking.thanks.deps.ThanksComponent
import featureapi.FeatureApi
import account.session.AccountView
import refund.result2.TicketRefreshState
import uploader.UploaderController
import uploader2.UploaderEvent
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.utils.isNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import app.welrelin.TriState
import brand.GetBrandUseCase
import refund.state.RefundScreenState
import refund.state.RefundScreenType

/**
 * Uploader calls such as observeUploader, getUploaderFiles and addFile come from the delegated
 * UploaderController. The view model only supplies its own uploaderId to them.
 */
class RefundComposeViewModel(
    private val router: RefundHelpNavigator,
    private val appRouter: AppRouter,
    private val requestId: Int,
    private val refundComponent: ThanksComponent,
    private val refundInteractor: BookingActions,
    private val getBrandUseCase: GetBrandUseCase,
    private val timeoutManager: TimeoutScheduler,
    private val account: AccountView,
    private val analytics: RefundEvents,
    uploaderViewModelDelegate: UploaderController,
    private val staticTextsComponent: FeatureApi,
    private val recordListUiMapper: OrderSummaryMapper,
) : BaseViewModel(),
    UploaderController by uploaderViewModelDelegate {

    // Repeated by the retry button after a failed step
    private var pendingAction: (() -> Unit)? = null

    /**
     * Must stay declared above state, because property initializers run top to bottom and the
     * getters that seed state read this holder.
     */
    private val refundDataHolder = RefundScreenState(RefundScreenType.REFUND, refundInteractor)
    /**
     * Written when a screen appears or resumes. Error and result analytics report it as their
     * source. It stays ORDER_DETAILS until the first such event.
     */
    private var lastRefundSource: RefundScreen = RefundScreen.ORDER_DETAILS

    /**
     * Taken once per view model, so every uploader call and the file-attached analytics flags
     * refer to the same file set.
     */
    private val uploaderId = nextUploaderId()
    /**
     * The initial flags come from the refundDataHolder getters below. The card list comes from the
     * interactor's exchangeOptions and falls back to an empty list when there are none.
     */
    private val state = MutableStateFlow(
        ReturnFormModel(
            isAutoVoluntaryAvailable = hasRefundableTicket(),
            hasMultipleTickets = isAutoRefundAvailable(),
            isAutoCompelledAvailable = canRefundVoluntarily(),
            email = getAccountId(),
            isOnlyRZD = isOnlineRefundAllowed(),
            recordList = refundInteractor.exchangeOptions
                ?.let { recordListUiMapper.toSummaries(it) }
                ?: emptyList(),
        ).toUiState()
    )
    /**
     * Typed as Any, but only RefundRequestHolder items are consumed, through ofType in
     * subscribeToRefundRequests.
     */
    private val eventSubject = PublishSubject.create<Any>()
    /**
     * Created with default settings, so it keeps no replay. An effect emitted while nobody
     * collects is dropped, and emit does not wait.
     */
    private val mutableEffect = MutableSharedFlow<RefundEvent>()
    private val effectFlow = mutableEffect.asSharedFlow()

    init {
        subscribeToRefundRequests()

        // Every uploader update is folded into the current state, so file changes show up without
        // any screen event.
        observeUploader(uploaderId)
            .observeForever { taldeRex ->
                state.value = state.value.withTaldeRex(taldeRex)
            }

        observeUserAccount()
    }

    /**
     * The when covers every event family: grouped events go to a private handler, and single
     * events are handled inline.
     */
    fun onEvent(event: RefundEvent2) {
        when (event) {
            is RefundEvent2.ReasonEvent -> {
                handleRequestEvent(event)
            }

            is RefundEvent2.ConfirmationEvent -> {
                handleNavigationEvent(event)
            }

            is RefundEvent2.TicketCountEvent -> {
                handleRecordEvent(event)
            }

            is RefundEvent2.FooterEvent -> {
                handleDialogEvent(event)
            }

            is RefundEvent2.DescriptionEvent -> {
                handleCancelEvent(event)
            }

            is RefundEvent2.ScreenEvent -> {
                handleCalculationEvent(event)
            }

            is RefundEvent2.CancelSeatsEvent -> {
                handleSubmitEvent(event)
            }

            is RefundEvent2.CardEvent -> {
                handleUpdateEvent(event)
            }

            RefundEvent2.OnCloseButtonClick -> {
                router.goBack()
            }

            RefundEvent2.OnRuleLinkClick -> router.openAgreementRefund()
            RefundEvent2.CheckRefundData -> startRefundCheck()
            RefundEvent2.SendAutoRefundRequest -> startAutoRefund()
            RefundEvent2.CreateTicketRequest -> createRefundTicket()
            RefundEvent2.OnExpireErrorEvent -> handleStopRefund()
            RefundEvent2.OnCompelledLinkClick -> showRefundReasonError()
            CancelClick -> navigateBack()
        }
    }

    /**
     * Forwards each uploader action to the delegate, passing this view model's uploaderId.
     */
    fun onUploaderEvent(event: UploaderEvent) {
        when (event) {
            is UploaderEvent.OnReloadFile -> updateFile(uploaderId, event.file)
            is UploaderEvent.OnDeleteFile -> addFile(uploaderId, event.file)
            UploaderEvent.OnUploaderClick -> loadFiles(uploaderId)
        }
    }

    private fun handleUpdateEvent(event: RefundEvent2.CardEvent) {
        when (event) {
            is RefundEvent2.CardEvent.OnCardChanged -> {
                state.value = state.value.updateRecord(
                    id = event.id,
                    type = event.type,
                    parentState = event.parentsState,
                    childrenStateList = event.childrenStateList,
                )
            }

            is RefundEvent2.CardEvent.OnAllTicketClicked -> {
                state.value = state.value.withRecordsState(event.state)
            }

            // Example: there are two cards, and one of them is Off. The other has two outward
            // segments and one return segment, so three summaries are produced, all from that one
            // card.
            RefundEvent2.CardEvent.OnNextClick -> {
                // Checked and partially checked cards contribute segments. The return leg is
                // optional and is skipped when returnState is null.
                val selectedRecord = state.value.recordSelectionState
                    .records
                    .filter { it.resolveState() != TriState.Off }
                    .flatMap {
                        listOfNotNull(
                            it.outwardState.mapRecords(),
                            it.returnState?.mapRecords(),
                        ).flatten()
                    }
                state.value = state.value.withSummarySegments(selectedRecord)
            }
        }
    }

    /**
     * Produces one summary per segment. Each summary repeats the card's fare and icon. The
     * passenger list keeps only the names of selected passengers and stays null when the card has
     * no passenger list.
     */
    private fun RecordState.mapRecords(): List<SegmentSummaryState> {
        return segments.map { segment ->
            SegmentSummaryState(
                direction = segment.direction,
                date = segment.date,
                fare = fare,
                icon = iconRes,
                passengers = passengers?.filter { it.isSelected }?.map { it.name },
            )
        }
    }

    /**
     * Appeared and Resumed also update lastRefundSource. The other three events only send
     * analytics.
     */
    private fun handleCalculationEvent(event: RefundEvent2.ScreenEvent) {
        when (event) {
            is RefundEvent2.ScreenEvent.ScreenAppeared -> {
                lastRefundSource = event.screen
                trackRefundSuccess(event.screen.analyticsName)
            }

            is RefundEvent2.ScreenEvent.ScreenDisappeared -> {
                trackRefundFailure(event.screen.analyticsName)
            }

            is RefundEvent2.ScreenEvent.ScreenRefreshed -> {
                trackRefundSubmission(event.screen.analyticsName)
            }

            is RefundEvent2.ScreenEvent.ScreenResumed -> {
                lastRefundSource = event.screen
                trackRefundChange(event.screen.analyticsName)
            }

            is RefundEvent2.ScreenEvent.ScreenPaused -> {
                trackRefundCancelReason(event.screen.analyticsName)
            }
        }
    }

    private fun handleDialogEvent(event: RefundEvent2.FooterEvent) {
        when (event) {
            RefundEvent2.FooterEvent.OnSubmitClick -> {
                navigateToRefundForm()
            }

            RefundEvent2.FooterEvent.OnRetryClick -> {
                // Repeats whichever of startAutoRefund, startRefundCheck or createRefundTicket ran
                // last. Before any of them has run, the click does nothing.
                pendingAction?.invoke()
            }

            RefundEvent2.FooterEvent.OnChatClick -> openSupportChat()
        }
    }

    private fun handleSubmitEvent(event: RefundEvent2.CancelSeatsEvent) {
        when (event) {
            is RefundEvent2.CancelSeatsEvent.OnSelectCancelSeatsVariant -> {
                state.value = state.value.withSelectedVariant(event.selectedVariant)
            }

            is RefundEvent2.CancelSeatsEvent.OnCancelSeatsSwitchRowChangedEvent -> {
                state.value = state.value.withCancelSeatsSelected(event.isSelected)
            }
        }
    }

    private fun handleNavigationEvent(event: RefundEvent2.ConfirmationEvent) {
        when (event) {
            is RefundEvent2.ConfirmationEvent.OnConfirmationSwitchRowChanged -> {
                state.value = state.value.withNoChangesSwitch(event.switchOn)
            }

            RefundEvent2.ConfirmationEvent.OnRefundDocumentsLinkClick -> {
                router.openDocumentsRefundRules()
            }

            // Both choices send an analytics event tagged with their own source screen before the
            // state records the choice.
            RefundEvent2.ConfirmationEvent.OnVoluntaryClick -> {
                trackRefundAction(RefundScreen.NO_CHANGES_FOUND_WITH_VOLUNTARY)
                state.value = state.value.withNoChangesSelected()
            }

            RefundEvent2.ConfirmationEvent.OnSupportClick -> {
                trackRefundAction(RefundScreen.NO_CHANGES_FOUND_SUPPORT)
                state.value = state.value.withSupportServiceSelected()
            }
        }
    }

    private fun handleCancelEvent(event: RefundEvent2.DescriptionEvent) {
        when (event) {
            is RefundEvent2.DescriptionEvent.OnDescriptionChanged -> {
                state.value = state.value.withDescription(event.description)
            }

            RefundEvent2.DescriptionEvent.OnNextClick -> createRefundTicket()
            RefundEvent2.DescriptionEvent.OnRzdLinkClick -> router.openExchangeTicketRules()
        }
    }

    private fun handleRequestEvent(event: RefundEvent2.ReasonEvent) {
        when (event) {
            is RefundEvent2.ReasonEvent.OnReasonClick -> {
                state.value = state.value.withSelectedReason(event.reason)
            }

            is RefundEvent2.ReasonEvent.OnSelectCategory -> {
                state.value = state.value.withSelectedCategory(event.selectedCategory)
            }
        }
    }

    private fun handleRecordEvent(event: RefundEvent2.TicketCountEvent) {
        when (event) {
            is RefundEvent2.TicketCountEvent.OnSelectTicketCount -> {
                state.value = state.value.withSelectedTicketCount(event.selectedCount)
            }

            is RefundEvent2.TicketCountEvent.OnTicketCountCommentChanged -> {
                state.value = state.value.withComment(event.comment)
            }

            RefundEvent2.TicketCountEvent.OnNextClick -> trackOrderDetailsClick()
        }
    }

    /**
     * Collectors should be attached before a calculation finishes, since effects are not replayed.
     */
    fun getEffect(): SharedFlow<RefundEvent> {
        return effectFlow
    }

    fun getState(): StateFlow<RefundUiState> = state.asStateFlow()

    fun getBrand(): AppBrand {
        return getBrandUseCase()
    }

    /**
     * These getters read the screen holder each time they are called. The initial state copies
     * their values once, so later changes in the holder do not reach the state by themselves.
     */
    fun getAccountId(): String = refundDataHolder.orderNumber
    fun canRefundVoluntarily(): Boolean = refundDataHolder.isAutoRefundAvailable
    fun hasRefundableTicket(): Boolean = refundDataHolder.isCancellable
    fun isAutoRefundAvailable(): Boolean = refundDataHolder.isPartialRefund
    fun isOnlineRefundAllowed(): Boolean = refundDataHolder.isTrainOnly

    fun navigateBack() {
        router.goBack()
    }

    /**
     * onErrorComplete inside sendRefundTicket turns a failed request into completion. Without it,
     * one failure would end this chain, and later ticket requests would never be sent.
     */
    private fun subscribeToRefundRequests() {
        add(
            eventSubject.ofType<RefundRequestHolder>()
                .map(RefundRequestHolder::request)
                .flatMapCompletable(::sendRefundTicket)
                .subscribeBy(onError = Throwable::printStackTrace)
        )
    }

    /**
     * stopLoading runs first, so a retry cancels the expiry timeout set by a previous calculation
     * and clears the expire error before loading starts.
     */
    private fun startAutoRefund() {
        stopLoading()
        pendingAction = ::startAutoRefund
        state.value = state.value.withLoading(RefundScreenEvent.LoadingEvent.AutoRefundLoading)
        add(
            refundComponent.paymentSource
                .loadRefund()
                .subscribeBy(
                    onError = { showUnexpectedError() },
                    onSuccess = ::handleAutoRefundResult,
                )
        )
    }

    /**
     * Results are switched to the main thread before the state is touched. The request then
     * completes either way, and its outcome is handled by handleRefundDecision or handleError.
     */
    private fun sendRefundTicket(data: TicketRefundData): Completable {
        return refundInteractor.requestRefundOf(data)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { handleRefundDecision() }
            .doOnError { handleError() }
            .onErrorComplete()
    }

    /**
     * Re-enables the buttons that createRefundTicket disabled. The success screen depends on the
     * cancel-seats variant. With no variant selected, the result is left unchanged.
     */
    private fun handleRefundDecision() {
        trackRefundRequest()

        state.value = state.value.withButtonsDisabled(false)

        when (state.value.cancelSeatsState.selectedCancelVariant) {
            CancelVariant.STAY -> {
                state.value =
                    state.value.withResult(RefundScreenEvent.ResultEvent.TicketSuccess)
            }

            CancelVariant.CANCEL -> {
                state.value = state.value
                    .withResult(RefundScreenEvent.ResultEvent.TicketSuccessCancelSeats)
            }

            null -> Unit
        }
    }

    /**
     * Unlike handleError, this path leaves the button state alone and reports isSupportOpened as
     * true.
     */
    private fun showUnexpectedError() {
        trackRefundErrorScreen(RefundErrorType.UNEXPECTED_ERROR.message, isSupportOpened = true)

        state.value = state.value
            .withResult(RefundScreenEvent.ResultEvent.UnexpectedError)

    }

    /**
     * Error path for the ticket request: it re-enables the buttons and shows the unexpected-error
     * result.
     */
    private fun handleError() {
        trackRefundErrorScreen(RefundErrorType.UNEXPECTED_ERROR.message)

        state.value = state.value.withButtonsDisabled(false)

        state.value = state.value.withResult(RefundScreenEvent.ResultEvent.UnexpectedError)
    }

    /**
     * Example: the scope is PARTIALLY with comment "x" and the online-refund flag is false, so the
     * result is "x". With any other scope the result is null. When the flag is true,
     * rzdDescription replaces either value.
     */
    private fun getRefundComment(): String? = if (state.value.ticketCountState.refundScope == RefundScope.PARTIALLY) {
        state.value.ticketCountState.comment
    } else {
        null
    }.let {
        if (isOnlineRefundAllowed()) {
            state.value.rzdDescription
        } else it
    }

    /**
     * When no result state exists yet, the router receives a null openedTicket and
     * isNeedRefreshOrder set to false. The value is delivered under requestId.
     */
    private fun navigateToRefundForm() {
        val newState = state.value.resultState
        val result = TicketRefreshState(
            openedTicket = newState?.openedTicket,
            isNeedRefreshOrder = newState?.isNeedRefreshOrder ?: false,
        )
        appRouter.setResult(requestId, result)
    }

    /**
     * Only three reasons have a rules page. Any other reason, or none at all, throws
     * IllegalStateException through error().
     */
    private fun showRefundReasonError() {
        when (state.value.categoryState.primaryReason) {
            RefundReason.VISA_REFUSAL -> router.openVisaRefusalRules()
            RefundReason.DEATH -> router.openDeathRefundRules()
            RefundReason.PASSENGER_ILLNESS -> router.openIllnessRefundRules()
            else -> error(
                "Для выбранной причины возврата не должно быть ссылки на статью"
            )
        }
    }

    private fun openSupportChat() {
        appRouter.navigateTo("CHAT", "REFUND")
    }

    /**
     * The request only receives whether the selected category is COMPELLED. Success is split by
     * handleRefundCalculationResult.
     */
    private fun startRefundCheck() {
        pendingAction = ::startRefundCheck
        state.value = state.value.withLoading(RefundScreenEvent.LoadingEvent.CheckDataLoading)
        add(
            refundComponent.eventLogger
                .requestRefund(state.value.categoryState.compulsionType == CancellationKind.COMPELLED)
                .subscribeBy(
                    onError = {
                        trackRefundErrorScreen(RefundErrorType.UNEXPECTED_ERROR.message)
                        state.value = state.value
                            .withResult(RefundScreenEvent.ResultEvent.UnexpectedError)
                    },
                    onSuccess = { handleRefundCalculationResult(it) },
                )
        )
    }

    private fun handleStopRefund() {
        stopLoading()

        state.value = state.value
            .withResult(RefundScreenEvent.ResultEvent.AutoRefundExpireError)
    }

    /**
     * The reason is sent only for COMPELLED requests. The buttons stay disabled until the ticket
     * request completes or fails. The request is pushed through eventSubject rather than sent
     * directly, so that it goes through the single subscription from init.
     */
    private fun createRefundTicket() {
        trackRefundOpened()
        pendingAction = ::createRefundTicket
        val compelledReason = if (state.value.categoryState.compulsionType == CancellationKind.COMPELLED) {
            state.value.categoryState.primaryReason
        } else null
        val refundComment = getRefundComment()
        val filesTokens = getUploaderFiles(uploaderId).map { it.token }
        val refundRequest = TicketRefundData(
            category = state.value.categoryState.compulsionType,
            reason = compelledReason,
            cancelSeats = state.value.cancelSeatsState.isSelected,
            ticketDescription = refundComment,
            attachmentTokens = filesTokens
        )

        state.value = state.value.withButtonsDisabled(true)
        eventSubject.onNext(RefundRequestHolder(refundRequest))
    }

    /**
     * Order matters: a ticket error wins over everything else. A missing amount then leads to
     * NoChangesFound without scheduling a timeout. Only a present amount reaches
     * handleCalculationResult.
     */
    private fun handleRefundCalculationResult(result: CalculateRefundResult) {
        when {
            result.hasTicketError -> {
                trackRefundErrorScreen(RefundErrorType.AUTO_REFUND_ERROR_WITH_TICKET.message, isSupportOpened = true)
                state.value = state.value
                    .withResult(RefundScreenEvent.ResultEvent.AutoRefundErrorWithTicket)
            }

            result.refundAmount.isNull() -> {
                state.value = state.value.clearNoChangesFound()
                // emit is a suspend function, so it is launched in viewModelScope. The effect is
                // sent after the state change above.
                viewModelScope.launch {
                    mutableEffect.emit(
                        RefundEvent.OnCalculationResult(RefundScreenEvent.SelectionEvent.NoChangesFound)
                    )
                }
            }
            else -> handleCalculationResult(result)
        }
    }

    /**
     * Shared by startAutoRefund and handleStopRefund. It cancels any pending expiry and hides the
     * expire error.
     */
    private fun stopLoading() {
        timeoutManager.cancelTimeout()
        state.value = state.value.withExpireError(false)
    }

    /**
     * Scheduling the timeout here starts the window for acting on the calculated amount. When it
     * fires, onDataExpire shows the expire error, which the ExpireError event and stopLoading
     * handle later.
     */
    private fun handleCalculationResult(result: CalculateRefundResult) {
        val brandTitle = getBrand().getTitle(AppBrand.Case.GENITIVE)

        timeoutManager.scheduleTimeout(this, ::onDataExpire)

        // The calculation's kind must agree with the category the user picked. Otherwise the user
        // is sent to NoChangesFound.
        val selection = if (isRefundTypeMatching(result.isCompelled)) {
            RefundScreenEvent.SelectionEvent.Conditions
        } else {
            RefundScreenEvent.SelectionEvent.NoChangesFound
        }

        state.value = state.value
            .withScreenAndRefundAmount(
                selectedScreen = selection,
                refundedTotalAmount = result.refundAmount ?: 0L,
                appBrand = brandTitle
            )

        viewModelScope.launch {
            mutableEffect.emit(
                RefundEvent.OnCalculationResult(selection)
            )
        }
    }

    /**
     * There are three outcomes: refunded, not refunded but a ticket was created, and a plain
     * failure. Only the last reports isSupportOpened as false.
     */
    private fun handleAutoRefundResult(result: RefundResult) {
        when (result.isRefunded) {
            true -> {
                state.value =
                    state.value.withResult(RefundScreenEvent.ResultEvent.AutoRefundSuccess)
                trackRefundRequest(isOnline = true)
            }

            false -> when {
                result.isTicketCreated -> {
                    trackRefundErrorScreen(
                        RefundErrorType.AUTO_REFUND_ERROR_WITH_TICKET.message,
                        isSupportOpened = true
                    )
                    state.value = state.value
                        .withResult(RefundScreenEvent.ResultEvent.AutoRefundErrorWithTicket)
                }

                else -> {
                    trackRefundErrorScreen(
                        RefundErrorType.UNEXPECTED_ERROR.message,
                        isSupportOpened = false
                    )
                    state.value = state.value
                        .withResult(
                            RefundScreenEvent.ResultEvent.UnexpectedError
                        )
                }
            }
        }
    }

    private fun onDataExpire() {
        state.value = state.value.withExpireError(true)
    }

    /**
     * Example: COMPELLED with isCompelled true gives true, and VOLUNTARY with isCompelled true
     * gives false. Any other category kind always gives false.
     */
    private fun isRefundTypeMatching(isCompelled: Boolean): Boolean {
        val type = state.value.categoryState.compulsionType
        return (type == CancellationKind.COMPELLED && isCompelled) ||
                (type == CancellationKind.VOLUNTARY && !isCompelled)
    }

    /**
     * The reason is reported only for COMPELLED requests. For any other category it is sent as
     * null.
     */
    private fun trackRefundSuccess(prevScreen: String) {
        val ticketsType = state.value.categoryState.compulsionType
        val reason = state.value.categoryState.primaryReason?.takeIf {
            ticketsType == CancellationKind.COMPELLED
        }?.analyticsName

        analytics.sendOrderAutoRefundShowEvent(
            userParams = createIxreNo(),
            refundTotalAmount = state.value.refundedTotalAmount,
            screen = prevScreen,
            reason = reason,
            category = ticketsType.analyticsName,
        )
    }

    private fun trackRefundFailure(prevScreen: String) {
        val reason = state.value.categoryState.primaryReason

        analytics.sendOrderAutoRefundSubmitEvent(
            userParams = createIxreNo(),
            refundTotalAmount = state.value.refundedTotalAmount,
            screen = prevScreen,
            reason = reason?.analyticsName,
            category = state.value.categoryState.compulsionType.analyticsName,
        )
    }

    private fun trackRefundChange(prevScreen: String) {
        analytics.sendOrderRefundShowEvent(
            userParams = createIxreNo(),
            screen = prevScreen,
        )
    }

    private fun trackRefundAction(source: RefundScreen) {
        analytics.sendOrderRefundStartEvent(
            userParams = createIxreNo(source)
        )
    }

    private fun trackRefundSubmission(prevScreen: String) {
        val reason = state.value.categoryState.primaryReason
        val tripType = state.value.categoryState.compulsionType

        analytics.sendOrderRefundSelectEvent(
            userParams = createIxreNo(),
            screen = prevScreen,
            reason = reason?.analyticsName,
            category = tripType.analyticsName,
            isFullRefund = state.value.ticketCountState.refundScope == RefundScope.ALL,
            isFileAttached = getUploaderFiles(uploaderId).isNotEmpty(),
        )
    }

    /**
     * isSupportOpened is passed on as the event's isAutoRefund flag. The source is the last screen
     * that appeared or resumed.
     */
    private fun trackRefundErrorScreen(errorMessage: String, isSupportOpened: Boolean = false) {
        analytics.sendOrderRefundErrorEvent(
            userParams = createIxreNo(lastRefundSource),
            errorMessage = errorMessage,
            isAutoRefund = isSupportOpened,
            refundedTotalAmount = state.value.refundedTotalAmount,
            ticketsCount = state.value.ticketCountState.refundScope,
        )
    }

    /**
     * The partial-refund comment is sent in the screen parameter, and only when the scope is
     * PARTIALLY. Otherwise that parameter is null.
     */
    private fun trackOrderDetailsClick() {
        val comment =
            state.value.ticketCountState.comment
                .takeIf { state.value.ticketCountState.refundScope == RefundScope.PARTIALLY }

        analytics.sendOrderRefundTicketsEvent(
            screen = comment,
            ticketsCount = state.value.ticketCountState.refundScope,
            userParams = createIxreNo()
        )
    }

    private fun trackRefundCancelReason(prevScreen: String) {
        val reason = state.value.categoryState.primaryReason

        analytics.sendOrderRefundSubmitEvent(
            userParams = createIxreNo(),
            category = state.value.categoryState.compulsionType.analyticsName,
            reason = reason?.analyticsName,
            screen = prevScreen,
            isFullRefund = state.value.ticketCountState.refundScope == RefundScope.ALL,
            isFileAttached = getUploaderFiles(uploaderId).isNotEmpty(),
        )
    }

    /**
     * The default of false is used by the ticket path. handleAutoRefundResult passes true.
     */
    private fun trackRefundRequest(isOnline: Boolean = false) {
        analytics.sendOrderRefundResultEvent(
            userParams = createIxreNo(lastRefundSource),
            isAutoRefund = isOnline,
            refundedTotalAmount = state.value.refundedTotalAmount,
            ticketsCount = state.value.ticketCountState.refundScope,
        )
    }

    private fun trackRefundOpened() {
        analytics.sendOrderRefundStateEvent(
            userParams = createIxreNo(),
            cancelSeats = state.value.cancelSeatsState.isSelected,
        )
    }

    /**
     * The source defaults to ORDER_DETAILS.
     */
    private fun createIxreNo(
        source: RefundScreen = RefundScreen.ORDER_DETAILS
    ): RefundAnalyticsUserParams = RefundAnalyticsUserParams(
        accountId = account.accountId.toString(),
        email = getAccountId(),
        source = source.analyticsName,
    )

    /**
     * Loads the static content once and copies its description into the state. Errors are only
     * printed, and the state keeps its previous description.
     */
    private fun observeUserAccount() {
        add(staticTextsComponent.navigationApi.storage.subscribeBy(onError = Throwable::printStackTrace, onSuccess = { content ->
            state.value = state.value.withTimeDescription(content.description)
        }))
    }

    /**
     * A dedicated wrapper lets ofType pick refund requests out of the Any-typed subject.
     */
    private data class RefundRequestHolder(val request: TicketRefundData)
}
