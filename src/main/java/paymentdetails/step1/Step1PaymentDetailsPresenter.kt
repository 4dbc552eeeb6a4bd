/*
 * Builds the first payment details screen state by combining referral code changes, the cart price
 * state and seat reservation progress, and publishes it through LiveData on the main thread. A
 * second subscription to the same booking events sends the user to the main screen when seat
 * reservation fails. Screen actions come back through dispatchAction, which clears the referral
 * code, submits passengers or opens a web view. Both subscriptions are registered with the base
 * view model through add, and both log errors before resubscribing.
 */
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
import search.model.BaseSearchModel as BookingEvent
import booking5.BookingState
import booking5.RequestType
import logging.ErrorLogger
import ru.zenvinex.paymentdetails.step1.ui.view.model.Step1PaymentDetailsAction
import ru.zenvinex.paymentdetails.step1.ui.view.model.Step1PaymentDetailsState as PaymentDetailsState
import ru.zenvinex.paymentdetails.step1.ui.view.model.TotalPriceTextWrapper as TotalPrice
import app.navigation10.AuthNavigator
import optional.OptionalEmpty
import optional.toOptional
import payment.details.state.PaymentDetailsPriceInfoState
import referralcode.ReferralCodeStore
import resources.PaymentDetailsStrings
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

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
        private object ReservingSeatsFilter : Function1<BookingEvent, Maybe<Boolean>> {
            /**
             * Returning null from fromCallable completes the Maybe empty, so flatMapMaybe drops
             * every event that is not a seat-reservation booking state; started maps to true,
             * failed and succeeded to false.
             */
            override fun invoke(result: BookingEvent): Maybe<Boolean> =
                Maybe.fromCallable {
                    when {
                        result is BookingState && result.requestType == RequestType.RESERVING_SEATS -> {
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

    private val resultState: MutableLiveData<PaymentDetailsState?> = MutableLiveData(null)
    val result: LiveData<PaymentDetailsState?> = resultState

    /**
     * startWith(false) gives combineLatest a first value, so the state can be built before any
     * booking event arrives, with loading off.
     */
    private val reservingState: Observable<Boolean> = bookingEventReceiver.messages.flatMapMaybe(ReservingSeatsFilter).startWith(false)

    init {

        // Used only as a change trigger: its emitted value is ignored below, and the current code
        // is read from referralCodeStore.referralCode instead. LATEST keeps just the newest item
        // if the downstream lags.
        val referralState = Observable.fromPublisher(referralCodeStore.stateStream.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST))
        // distinctUntilChanged skips a rebuild when the price state equals the previous one.
        val paymentState = paymentSummaryUseCase.observeState().distinctUntilChanged()
        // combineLatest emits only after each of the three sources has emitted once, then again on
        // any change. It yields an Optional, so unavailable prices or services clear the screen
        // state to null.
        val combineState = Observable.combineLatest(referralState, paymentState, reservingState) { _, paymentInfo, isReserving ->
            when (paymentInfo) {
                is PriceState.Available -> {
                    // When services are unavailable, the let block is skipped and OptionalEmpty is
                    // returned.
                    paymentInfo.takeIf { it.details.isServicesAvailable }?.let {
                        val prices = mutableListOf<PaymentDetailsPriceInfoState>()
                        // This throws if the booking result is null; the error is logged and retry
                        // resubscribes the whole combined stream.
                        val booking = bookingRepository.result!!
                        val bonuses = PaymentDetailsMapper.buildBonuses(it, booking.bonusParams, appConfigurationRepo.appConfig.isVisibleBonusesMainFlow)
                        // One row per paid service in list order, titled through the mapper and
                        // priced with the formatter; a promo discount, if present, is appended
                        // after them as a row prefixed with a minus sign.
                        prices += it.details.paidServices.map {
                            PaymentDetailsPriceInfoState(
                                titleText = Text.factory.ofResource(PaymentDetailsMapper.getTitleRes(it)),
                                priceText = Text.factory.ofString(currencyTool.formatPrice(it.totalPrice))
                            )
                        }

                        it.priceInfo.promocodeDiscount?.let {
                            prices += PaymentDetailsPriceInfoState(
                                titleText = Text.factory.ofResource(PaymentDetailsStrings.discount),
                                priceText = Text.factory.ofString("- ${currencyTool.formatPrice(it)}"),
                            )
                        }

                        val referralState = referralCodeStore.referralCode

                        // The total shows the discounted price, and an absent referral code shows
                        // as an empty friend code.
                        PaymentDetailsState(
                            priceText = TotalPrice(Text.factory.ofString(currencyTool.formatPrice(it.priceInfo.discountedPrice)), true),
                            null,
                            items = prices,
                            bonuses = bonuses,
                            friendCode = Text.factory.ofString(referralState?.value ?: ""),
                            isLoading = isReserving,
                            actionDispatcher = ::dispatchAction
                        )
                    }?.toOptional() ?: OptionalEmpty
                }
                PriceState.Unavailable -> OptionalEmpty
            }
        }
        // doOnError sits before retry, so each failure is logged once and the chain resubscribes
        // indefinitely. The LiveData value is set only after observeOn moves delivery to the main
        // thread.
        add(combineState.doOnError { errorLogger.logException(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resultState.value = it.toNullable() }
            .retry()
            .subscribe())

        add(bookingEventReceiver.messages
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::handlerEvents)
            .doOnError { errorLogger.logException(it) }
            .retry()
            .subscribe())
    }

    /**
     * Receives the screen's actions, having been handed to each built state as actionDispatcher.
     */
    private fun dispatchAction(action: Step1PaymentDetailsAction) {
        when (action) {
            Step1PaymentDetailsAction.ClearFriendCode -> clearReferralCode()
            Step1PaymentDetailsAction.Pay -> toStep2.submitPassengers()
            Step1PaymentDetailsAction.BonusesHowTo -> router.openWebView()
        }
    }

    private fun handlerEvents(event: BookingEvent) {
        when (event) {
            is BookingState -> {
                // Only a failed seat reservation navigates away, and other events are ignored
                // here. The loading flag for the same failure is cleared separately through
                // ReservingSeatsFilter.
                if (event is BookingState.FailedState && event.requestType == RequestType.RESERVING_SEATS) {
                    router.showMainScreen()
                }
            }
        }
    }

    private fun clearReferralCode() {
        // A null code is read as an empty friend code the next time the combined state is rebuilt.
        referralCodeStore.referralCode = null
    }

}
