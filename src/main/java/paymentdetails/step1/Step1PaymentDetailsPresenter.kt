package paymentdetails.step1

import action.BaseAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import app.core.text.Text
import app.format.PriceFormatter
import app.messages.MessageSource
import app.passengers.PassengersStepPresenter
import app.pricing.CartStateCombiner
import app.pricing.PriceState
import app.ui2.BaseViewModel
import booking.BookingEvent
import booking5.BookingState
import booking5.RequestType
import logging.ErrorLogger
import model.PaymentDetailsState
import model.Step1PaymentDetailsAction
import model.TotalPrice
import app.navigation10.AuthNavigator
import optional.OptionalEmpty
import optional.toOptional
import payment.details.state.PaymentDetailsPriceInfoState
import referralcode.ReferralCodeStore
import resources.PaymentDetailsStrings
import we.j_2
import we.o_2
import ye.a_2

class Step1PaymentDetailsPresenter(
    private val bookingEventReceiver: MessageSource<BookingEvent>,
    step1Router: AuthNavigator,
    private val errorLogger: ErrorLogger,
    private val bookingRepository: BaseAction,
    private val referralCodeStore: ReferralCodeStore,
    getPaymentSummary: CartStateCombiner,
    private val currencyTool: PriceFormatter,
    private val appConfigurationRepo: AppConfiguration2,
    private val toStep2: PassengersStepPresenter
) : BaseViewModel() {

    companion object {
        // Emits whether seats are being reserved; other events emit nothing.
        private object ReservingSeatsFilter : Function1<BookingEvent, j_2<Boolean>> {
            override fun invoke(result: BookingEvent): j_2<Boolean> =
                j_2.fromCallable {
                    when {
                        result is BookingState && result.requestType == RequestType.RESERVING_SEATS -> {
                            // Started sets the flag, while both Failed and Succeeded clear it, so
                            // the flag drops once the reservation ends either way.
                            when (result) {
                                is BookingState.StartedState -> true
                                is BookingState.FailedState,
                                is BookingState.SucceededState -> false
                            }
                        }
                        else -> null
                    }
                }
        }
    }

    private val router: AuthNavigator = step1Router

    private val paymentSummaryUseCase: CartStateCombiner = getPaymentSummary

    private val resultState: MutableLiveData<PaymentDetailsState> = MutableLiveData(null)
    val result: LiveData<PaymentDetailsState> = resultState

    private val reservingState: o_2<Boolean> = bookingEventReceiver.getMessages().p1(ReservingSeatsFilter).d1(false)

    init {

        val referralState = referralCodeStore.stateStream
        val paymentState = paymentSummaryUseCase.observeState().distinctUntilChanged()
        // The referral stream's value is unused; the referral code shown is read from
        // referralCodeStore.referralCode while the state is built.
        val combineState = o_2.combineLatest(referralState, paymentState, reservingState) { _, paymentInfo, isReserving ->
            when (paymentInfo) {
                is PriceState.Available -> {
                    // Until the price details are loaded the result is empty, the same as when
                    // prices are unavailable.
                    paymentInfo.takeIf { it.details.isLoaded }?.let {
                        val prices = mutableListOf<PaymentDetailsPriceInfoState>()
                        // Expects a booking result once prices are loaded; a null here throws
                        // NullPointerException.
                        val booking = bookingRepository.result!!
                        val bonuses = PaymentDetailsMapper.buildBonuses(it, booking.bonusParams, appConfigurationRepo.appConfig.isVisibleBonusesMainFlow)
                        // One row per paid service, in the order the details list them.
                        prices += it.details.services.map {
                            PaymentDetailsPriceInfoState(
                                title = Text.factory.ofResource(PaymentDetailsMapper.getTitleRes(it)),
                                sum = Text.factory.ofString(currencyTool.formatPrice(it.totalPrice))
                            )
                        }

                        // The discount row comes after all service rows and appears only when a
                        // discount is set; its sum gets a leading minus.
                        it.priceInfo.discount?.let {
                            prices += PaymentDetailsPriceInfoState(
                                title = Text.factory.ofResource(PaymentDetailsStrings.discount),
                                sum = Text.factory.ofString("- ${currencyTool.formatPrice(it)}"),
                            )
                        }

                        val referralState = referralCodeStore.referralCode

                        // With no referral code the text is an empty string. Actions raised from
                        // this state go through dispatchAction.
                        PaymentDetailsState(
                            totalPrice = TotalPrice(Text.factory.ofString(currencyTool.formatPrice(it.priceInfo.totalPrice)), true),
                            null,
                            priceInfos = prices,
                            bonuses = bonuses,
                            referralCode = Text.factory.ofString(referralState ?: ""),
                            isBuyingTickets = isReserving,
                            onAction = ::dispatchAction
                        )
                    }?.toOptional() ?: OptionalEmpty
                }
                PriceState.Unavailable -> OptionalEmpty
            }
        }
        add(combineState.b0 { errorLogger.logException(it) }
            .J0(a_2.a())
            .d0 { resultState.p(it.toNullable()) }
            .T0()
            .f1())

        add(bookingEventReceiver.getMessages()
            .J0(a_2.a())
            .d0(::handlerEvents)
            .b0 { errorLogger.logException(it) }
            .T0()
            .f1())
    }

    private fun dispatchAction(action: Step1PaymentDetailsAction) {
        when (action) {
            Step1PaymentDetailsAction.ClearReferralCode -> clearReferralCode()
            Step1PaymentDetailsAction.SubmitPassengers -> toStep2.submitPassengers()
            Step1PaymentDetailsAction.OpenWebView -> router.openWebView()
        }
    }

    /**
     * Only a failed seat reservation sends the user to the main screen; other booking events are
     * ignored here.
     */
    private fun handlerEvents(event: BookingEvent) {
        when (event) {
            is BookingState -> {
                if (event is BookingState.FailedState && event.requestType == RequestType.RESERVING_SEATS) {
                    router.showMainScreen()
                }
            }
        }
    }

    /**
     * Null clears the stored referral code.
     */
    private fun clearReferralCode() {
        referralCodeStore.referralCode = null
    }

}
