/*
 * Builds the payment details block of the order screen as a single state stream, and turns the
 * block's user actions into navigation, payment and cancellation calls. screenState merges seven
 * sources: the order, the additional services, the insurance type, two payment-step flags, the
 * confirmation loading and a processing flag. On every emission it recomputes prices, rows and
 * button visibility. Each emitted state carries a dispatcher closure that holds that emission's
 * order and payment details, so an action uses the snapshot it was shown with. The host pushes the
 * step flags and calls setDelegate before payment can start. Results reach the host through the
 * SingleLiveEvent and LiveData fields.
 */
package app.booking.bonus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import anc.booking.SummarySource
import ancillary3.AncillaryGroup
import api.contract.AppConfiguration
import app.booking.order.IssuingOrderData
import app.booking.order.IssuingOrderPaymentDetailsState
import app.booking.order.IssuingPaymentDetailsPaymentBtnState
import app.booking.order.IssuingPaymentDetailsPriceState
import app.booking.order.ItemModels
import app.booking.order.OrderContext
import app.booking.order.PaymentDetailsAction
import app.booking.pricing.AgreementRulesResolver
import app.booking.pricing.AgreementTextMapper
import app.booking.pricing.InsuranceTypeState
import app.booking.pricing.ItineraryBuilder
import app.booking.pricing.OrderSummaryMapper
import app.booking.pricing.PassengerSummaryMapper
import app.booking.pricing.RubPriceFormatter
import app.core.text.Content
import app.core.text.Text
import app.ext2.emitUnitSubject
import ru.zenvinex.R
import app.ext2.observableToLiveData
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.payment6.AdditionalServiceType
import app.payment6.PaymentAdditionalDetails
import app.payment6.PaymentDetails
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import booking.AdditionalServicesState
import booking.issuing.InsuranceMapper
import booking.issuing.IssueOrderUseCase
import booking.issuing.IssuingOrderMapper
import relay.ConfirmationRelay
import payment.details.state.PaymentDetailsSection
import value.types.TransportType
import brand.GetBrandUseCase
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.prebooking.PayState
import ru.zenvinex.core.main.model.Price
import paymentevents.PaymentDetailsEvent
import paymentinfo.ReceiptRequest
import io.reactivex.android.schedulers.AndroidSchedulers

class PaymentViewModel(
    getIssuingOrderDataUseCase: IssuingOrderMapper,
    orderPaymentDetailsStore: AdditionalServicesState,
    getInsuranceTypeUseCase: InsuranceMapper,
    private val router: AppRouter,
    private val currencyRateMapper: RubPriceFormatter,
    private val currencyTool: PriceFormatter,
    private val bonusesUiMapper: OrderSummaryMapper,
    private val agreementRulesUiMapper: AgreementRulesResolver,
    private val agreementRulesTextMapper: AgreementTextMapper,
    private val getBrandUseCase: GetBrandUseCase,
    private val recordsUiMapper: ItineraryBuilder,
    private val createShowPaymentDetailsEvent: PassengerSummaryMapper,
    private val cancelReservationUseCase: IssueOrderUseCase,
    private val ancThanksInteractor: SummarySource,
    private val appConfigurationRepo: AppConfiguration,
) : BaseViewModel() {

    /**
     * One-shot event that carries the detail view for a tapped row. It is set only from
     * emitScreenState.
     */
    val screenStateRelay = SingleLiveEvent<PaymentDetailsSection>()
    /**
     * Fired only by CompletedPaymentClicked.
     */
    val nextRelay = SingleLiveEvent<Unit>()
    /**
     * Fired by both the change-payment-type action and the cancel-payment action, so observers
     * cannot tell the two apart.
     */
    val closeRelay = SingleLiveEvent<Unit>()
    /** Dialogs the payment details block asks the order screen to show. */
    val paymentDetailsEvents = SingleLiveEvent<PaymentDetailsEvent>()
    /** Receipts the order screen is asked to show. */
    val receiptRequests = SingleLiveEvent<ReceiptRequest>()
    /**
     * Set when the agreement is tapped, with the order data needed to open it.
     */
    val paymentData = MutableLiveData<OrderContext>()
    /**
     * Public so that outside code can push the processing state, which becomes the state's
     * isProcessing. Its default of false lets screenState emit before anyone writes to it.
     */
    val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Starts as false, which keeps the pay button enabled until setDelegate points it at the
     * delegate's loading stream.
     */
    private val confirmationState = ConfirmationRelay(false)
    /**
     * Null until setDelegate is called, so a pay tap before that does nothing.
     */
    private var delegate: PaymentDelegate? = null

    /**
     * Gates the pay button and the train cancel-reservation button. Unlike the second flag it is
     * not de-duplicated, so writing the same value again still recomputes the state.
     */
    private val firstPaymentFlag = BehaviorSubject.createDefault(false)
    /**
     * Controls whether the whole details block is visible.
     */
    private val secondPaymentFlag = BehaviorSubject.createDefault(false)

    /**
     * combineLatest waits until every source has emitted once, then rebuilds the whole state
     * whenever any source emits. The three subjects declared here start with false, so they never
     * hold it back.
     */
    val screenState: LiveData<IssuingOrderPaymentDetailsState> =
        Observables.combineLatest(
            getIssuingOrderDataUseCase.observeIssuingOrders(),
            orderPaymentDetailsStore.additionalServicesFlow.distinctUntilChanged(),
            getInsuranceTypeUseCase.observeInsurance().distinctUntilChanged(),
            firstPaymentFlag,
            secondPaymentFlag.distinctUntilChanged(),
            confirmationState.observe(),
            loadingSubject.distinctUntilChanged(),
        ) { order, paymentDetails, insuranceType, isFirstPaymentPassed,
            isSecondPaymentFlagPassed, isConfirmationPaymentOverlay, isLoading,
            ->
            val issuingContext =
                agreementRulesUiMapper.resolveAgreementRules(order, insuranceType)
            // Computed once here because it feeds both the completed button and the
            // change-payment-type button.
            val isPaymentAfterTdsCallback = isPaymentAcceptedAfterTds(
                order.action,
                order.firstPayment,
                order.secondPayment
            )

            // Total discount used for the bonuses row. For example, a promo code of 100, 50
            // bonuses and markup discounts of 30 and 20 give 200. A null markup list adds 0.
            val totalPromo = paymentDetails.promocodeAmount + paymentDetails.bonusUsed
            val priceAddMarkup = Price(
                totalPromo + (paymentDetails.markup?.flatten()
                    ?.sumOf { it.markup.discount } ?: 0L),
                paymentDetails.currency
            )
            // Read from the app configuration on every emission, not once. It is required by the
            // completed, cancel-payment and change-payment-type buttons.
            val isBonusEnabled = appConfigurationRepo.appConfig.isWebViewEnabled

            // A zero promo code gives an empty promo text, and a nonzero one is prefixed with a
            // minus sign.
            val priceState = IssuingPaymentDetailsPriceState(
                isLoading = paymentDetails.isAncLoading,
                totalPriceText = formatAmount(paymentDetails.totalPrice),
                promoCodeText = formatNonZeroPrice(
                    Price(paymentDetails.promocodeAmount, paymentDetails.currency)
                )?.let { "- $it" }.orEmpty(),
                currencyRateText = currencyRateMapper.formatConvertedPrice(
                    paymentDetails.currency.getCode(), order.currencyRate
                ),
            )

            val itemList = buildList<ItemModels> {
                addAll(recordsUiMapper.buildItems(order))
                // True if any service is left once seat selection and meal are set aside while
                // markup is on; an empty service list gives false. With markup on and only a seat
                // and a meal, no additions row is added.
                val fillServiceNeeded = paymentDetails.additionalServices.any { service ->
                    !(paymentDetails.markupEnabled && (service.type == AdditionalServiceType.SEAT_SELECTION || service.type == AdditionalServiceType.MEAL))
                }
                // Baggage counts toward the additions row only when it has a price and markup is
                // off.
                val additionalBaggagePrice = paymentDetails.additionalBaggagePrice != null && !paymentDetails.markupEnabled
                val showAdditions = fillServiceNeeded || additionalBaggagePrice

                // This condition and the next exclude each other, so at most one additions row is
                // added. The split avia-railway order gets its own title, icon and row type.
                if (!order.isSmartSplitAviaWithRailway && showAdditions) {
                    this.add(
                        ItemModels.Placeholder(
                            text = priceRow(R.string.paymentDetailsAdditions, paymentDetails.getAdditionsSum()),
                            isLoading = paymentDetails.isAncLoading,
                            iconRes = R.drawable.paymentDetailsAdditions
                        )
                    )
                }
                if (order.isSmartSplitAviaWithRailway && showAdditions) {
                    this.add(
                        ItemModels.Loading(
                            text = priceRow(R.string.paymentDetailsSmartSplitAdditions, paymentDetails.getAdditionsSum()),
                            isLoading = paymentDetails.isAncLoading,
                            iconRes = R.drawable.paymentDetailsSmartSplitAdditions
                        )
                    )
                }

                // The bonuses row appears only with markup on and a positive discount total, so
                // not when promo, bonuses and discounts are all zero.
                if (paymentDetails.markupEnabled && priceAddMarkup.amount > 0)
                    add(ItemModels.Plain(Text.ofResource(R.string.paymentDetailsBonuses), R.drawable.paymentDetailsBonuses))

            }

            // The block's visibility follows the second step flag and the pay button's visibility
            // follows the first. The pay button is disabled while the confirmation source reports
            // true, and the cancel-reservation button also needs a train among the order's
            // transport modes.
            IssuingOrderPaymentDetailsState(
                isVisible = isSecondPaymentFlagPassed,
                priceState = priceState,
                segments = itemList,
                bonusState = bonusesUiMapper.createOrderSummary(
                    order,
                    paymentDetails
                ),
                agreementText = agreementRulesTextMapper.getAgreementText(issuingContext),
                paymentBtnState = IssuingPaymentDetailsPaymentBtnState(
                    priceText = formatAmount(paymentDetails.totalPrice),
                    paymentType = paymentDetails.paymentType,
                    isEnabled = !isConfirmationPaymentOverlay,
                    isVisible = isFirstPaymentPassed,
                ),
                isVisibleCancelReservationButton = isFirstPaymentPassed && order.transportModes.containsValue(
                    TransportType.TRAIN
                ),
                isVisibleCompletedButton = isPaymentAfterTdsCallback && isBonusEnabled,
                isVisibleCancelPaymentButton = isPaymentAcceptedForSecondStep(
                    order.action,
                    order.firstPayment,
                    order.secondPayment
                ) && isBonusEnabled,
                isVisibleChangePaymentTypeButton = (isPaymentAfterTdsCallback && isBonusEnabled && !order.justOnePaymentType),
                isProcessing = isLoading,
                actionDispatcher = { action ->
                    when (action) {
                        PaymentDetailsAction.AgreementClicked -> {
                            publishPaymentData(order, insuranceType)
                        }

                        PaymentDetailsAction.HowToAddBonusesInfoClicked -> {
                            openWebViewPage()
                        }

                        // Uses the default, already-completed Completable, and does nothing when
                        // no delegate is set.
                        PaymentDetailsAction.PaymentClicked -> {
                            delegate?.pay()
                        }

                        PaymentDetailsAction.CancelClicked -> {
                            cancelReservation(order)
                        }

                        PaymentDetailsAction.ChangePaymentTypeBtnClicked -> {
                            closeRelay.emitUnitSubject()
                        }

                        PaymentDetailsAction.CompletedPaymentClicked -> {
                            nextRelay.emitUnitSubject()
                        }

                        PaymentDetailsAction.CancelPaymentClicked -> {
                            closeRelay.emitUnitSubject()
                        }

                        is PaymentDetailsAction.SegmentClicked -> {
                            // The insurance group is read from the summary source at tap time, not
                            // from the combined stream, and may be null.
                            val ancillaryGroup = ancThanksInteractor.summary?.insurance
                            emitScreenState(
                                segmentClicked = action.segment,
                                order = order,
                                additionalServices = paymentDetails.additionalServices,
                                priceAdditionalBaggage = paymentDetails.additionalBaggagePrice,
                                ancillaryGroup = ancillaryGroup,
                                paymentDetails = paymentDetails,
                                priceAddMarkup = priceAddMarkup,
                                isAncLoading = paymentDetails.isAncLoading,
                            )
                        }
                    }
                }
            )

        }.distinctUntilChanged().observableToLiveData()


    private fun openWebViewPage() {
        // Opens the route by its string key with a fixed numeric argument. Nothing is returned or
        // observed.
        router.navigateTo("WEB_VIEW_ACTIONS", 318)
    }

    /**
     * Turns the tapped row plus this emission's order and pricing into a detail state, and posts
     * it as a one-shot event.
     */
    private fun emitScreenState(
        segmentClicked: ItemModels,
        order: IssuingOrderData,
        additionalServices: List<PaymentAdditionalDetails>,
        priceAdditionalBaggage: Price?,
        ancillaryGroup: AncillaryGroup?,
        paymentDetails: PaymentDetails,
        priceAddMarkup: Price,
        isAncLoading: Boolean
    ) {
        // markupEnabled is passed on its own and again inside the whole payment details object,
        // both taken from the same emission.
        screenStateRelay.value = createShowPaymentDetailsEvent.toUiState(
            segmentClicked,
            order,
            additionalServices,
            priceAdditionalBaggage,
            ancillaryGroup,
            paymentDetails.markupEnabled,
            paymentDetails,
            priceAddMarkup,
            isAncLoading
        )
    }

    fun setFirstPaymentFlag(isPassed: Boolean) {
        // Pushes straight into a source of screenState, so even an unchanged value triggers a new
        // combine.
        firstPaymentFlag.onNext(isPassed)
    }

    fun setSecondPaymentFlag(isPassed: Boolean) {
        // Writing the same value twice leaves the state unchanged because this source is
        // de-duplicated.
        secondPaymentFlag.onNext(isPassed)
    }

    /**
     * Replaces any previous delegate and re-points the confirmation state at the new delegate's
     * loading stream. The pay button's enabled state therefore follows the newest delegate.
     */
    fun setDelegate(delegate: PaymentDelegate) {
        this.delegate = delegate
        confirmationState.setSource(
            delegate.observeLoading()
        )
    }

    private fun publishPaymentData(
        order: IssuingOrderData,
        insuranceType: InsuranceTypeState,
    ) {
        // Reuses the segment list when it is already an ArrayList and otherwise copies it into
        // one. A null token becomes an empty string, and the brand is fetched at tap time.
        paymentData.value = OrderContext(
            order.transportStations,
            order.bookingSegmentList.let { it as? ArrayList<BookingSegmentJson> }
                ?: order.bookingSegmentList.toCollection(ArrayList()),
            order.token.orEmpty(),
            order.cabinType,
            insuranceType,
            getBrandUseCase(),
            router,
        )
    }

    /**
     * Completion is observed on the main thread and otherwise ignored.
     */
    private fun cancelReservation(order: IssuingOrderData) {
        // The subscription is handed to the base class through add.
        add(
            cancelReservationUseCase.issue(order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )
    }

    /** A row's title with the amount (empty while unknown) as its argument. */
    private fun priceRow(title: Int, price: Price?): Text =
        Text.ofResource(title, Content.ofString(price?.let(::formatAmount).orEmpty()))

    /**
     * Every amount shown in this block goes through this one formatter.
     */
    private fun formatAmount(price: Price): String {
        return currencyTool.formatPrice(price = price)
    }

    /**
     * Returns null for a null price or an amount of exactly 0, so callers can drop the text.
     */
    private fun formatNonZeroPrice(price: Price?): String? {
        return price?.let { p ->
            if (p.amount != 0L) formatAmount(p) else null
        }
    }

    /**
     * Lowercases the action first, so PAYMENT_ACCEPTED also matches. Besides acceptance it needs
     * one of three step pairs. For example, first NEED_SPB with second null gives true, while
     * first NEED_SPB with second AUTHORIZE gives false.
     */
    private fun isPaymentAcceptedAfterTds(
        action: String,
        firstPayment: PayState?,
        secondPayment: PayState?
    ): Boolean {
        val isPaymentStatusAccepted =
            action.lowercase() == "payment_accepted"
        // Первый платёж ждёт подтверждения, а второй — ТДС / СПБ, либо первый платёж в ТДС / СПБ без второй попытки
        val isPayStateOrConfirmStateForTds =
            firstPayment == PayState.NEED_CONFIRM && secondPayment == PayState.NEED_TDS
        val isPayStateOrConfirmStateForSpb =
            firstPayment == PayState.AUTHORIZE && secondPayment == PayState.NEED_SPB

        val isFirstCallbackAcceptance =
            (firstPayment == PayState.NEED_TDS || firstPayment == PayState.NEED_SPB)
                    && (secondPayment == null || secondPayment == PayState.NO_ATTEMPT)

        // None of the three pairs counts without the accepted action.
        return (isPayStateOrConfirmStateForTds || isPayStateOrConfirmStateForSpb || isFirstCallbackAcceptance)
                && isPaymentStatusAccepted
    }

    /**
     * Holds only the two pairs in which a second step exists, a subset of
     * isPaymentAcceptedAfterTds. The cancel-payment button therefore appears only where the
     * completed button's condition also holds, and never for a lone first-step callback.
     */
    private fun isPaymentAcceptedForSecondStep(
        action: String,
        firstPayment: PayState?,
        secondPayment: PayState?
    ): Boolean {
        val isPaymentStatusAccepted =
            action.lowercase() == "payment_accepted"
        return isPaymentStatusAccepted &&
                ((firstPayment == PayState.NEED_CONFIRM && secondPayment == PayState.NEED_TDS)
                || (firstPayment == PayState.AUTHORIZE && secondPayment == PayState.NEED_SPB))
    }
}
