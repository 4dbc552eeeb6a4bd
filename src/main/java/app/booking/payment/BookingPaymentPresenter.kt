/*
 * Runs the payment step of a booking: it reacts to booking events, builds the payment card's state
 * and moves the user to dialogs, the card-confirmation page, the order screen or back. Failed
 * payment events come in on the message stream and are sorted by error type into a dialog, an
 * analytics event, a reopened step 2 or a step back. Dialogs that offer a retry call payForBooking
 * again. The card's buttons cancel the payment or the reservation through bookingApi and then move
 * the router, and most paths read the token or currency from bookingRepository's result, so that
 * result must be set first.
 */
package app.booking.payment

import account.session.AccountView
import railway.analytics.CarEventBus
import android.app.Activity
import androidx.appcompat.app.AlertDialog as c_2
import androidx.fragment.app.Fragment
import app.bonuses.BonusesStore
import app.bonuses.BonusesUpdater as BookingLoader
import booking5.BookingState
import booking5.RequestType
import app.ordering.steptwo.SecondStepFragment as Step2Fragment
import booking.flow.PayForBookingUseCase
import app.format.PriceFormatter
import app.ui.helpers.buildFindNewTicketDialog
import app.ui.helpers.buildNewSearchDialog
import app.ui.helpers.buildPriceChangedDialog
import app.ui.helpers.buildPriceChangedSearchDialog
import app.ui.helpers.buildPromoCodePriceDialog
import geolocation2.GeoLocationRepository
import com.github.terrakok.cicerone.androidx.FragmentScreen
import logging.ErrorLogger
import app.messages.MessageSource
import navigation.ActivityDialogCommand
import app.ui2.BaseViewModel
import help.route.RouteHolder
import action.BaseAction
import navigation.Router
import search.model.BaseSearchModel as BookingEvent
import search.model.SearchException
import ru.zenvinex.core.main.model.Price
import app.pricing.CartStateCombiner
import app.pricing.PriceState as PaymentSummary
import app.pricing.PricingResult
import app.pricing.PriceCalculator.calculate
import app.booking.analytics2.SessionErrorEvent
import io.reactivex.Maybe
import com.github.terrakok.cicerone.androidx.ActivityScreen
import payment2.PaymentRedirectExpected
import ru.zenvinex.daltenex.DalteNexActivity
import ru.zenvinex.daltenex.DalteNexActivityParams
import app.booking.order.IssuingOrderPaymentDetailsState
import app.booking.order.IssuingPaymentDetailsBonusState
import app.booking.order.IssuingPaymentDetailsPaymentBtnState
import app.booking.order.IssuingPaymentDetailsPriceState
import app.core.text.Text
import app.booking.order.PaymentDetailsAction
import app.ext2.observableToLiveData
import app.navigation3.AppRouter
import app.booking6.BookingStarter
import booking.BookingApi
import core.result.Resource
import daltenex.DalteNexActivityResult
import ru.zenvinex.mainflow.common.view.OrderActivity
import ru.zenvinex.mainflow.common.view.ViewEvent
import ru.zenvinex.mainflow.data.network.model.steptwo.CancelPaymentRequest
import ru.zenvinex.mainflow.data.network.model.steptwo.CancelReservationRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BookingPaymentPresenter(
    private val bookingEventReceiver: MessageSource<BookingEvent>,
    private val analyticsEventBroker: CarEventBus,
    private val errorLogger: ErrorLogger,
    private val currencyTool: PriceFormatter,
    private val account: AccountView,
    private val geoLocationRepository: GeoLocationRepository,
    private val payForBookingUseCase: PayForBookingUseCase,
    private val promocodeRepo: RouteHolder,
    private val getPaymentSummaryUseCase: CartStateCombiner,
    private val bonusesStore: BonusesStore,
    private val bookingRepository: BaseAction,
    private val router: Router,
    private val loadBooking: BookingLoader,
    private val appRouter: AppRouter,
    private val bookingApi: BookingApi,
    private val bookingStarter: BookingStarter,
) : BaseViewModel() {

    init {
        // Failed payments are handled on the main thread; an exception thrown by the handler is
        // logged, and retry() resubscribes so later events are still handled.
        add(bookingEventReceiver.messages
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::handleBookAndIssueError)
            .doOnError(errorLogger::logException)
            .retry()
            .subscribe())
        // The bank's 3-D Secure page a card payment waits on opens as its screen (IntentRouter's SECURE_3DS); the page's
        // return (DalteNexActivity's result on the app's router, under its request id) goes on to the payment's result,
        // paid or refused, unless the user closed the page.
        add(bookingEventReceiver.messages.ofType(PaymentRedirectExpected::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            appRouter.observeResult(0) { if ((it as? DalteNexActivityResult)?.status !is Resource.CancelledState) openPaymentResult() }
            // The result observer is set up before the page opens, under the same request id 0
            // passed to createIntent; a result that is not a DalteNexActivityResult also opens the
            // payment result, since only a cancelled status stops it.
            router.open(ActivityScreen { DalteNexActivity.createIntent(it, 0, DalteNexActivityParams(event.redirectUrl.value, null)) })
        })
    }

    /**
     * The step's payment card (fr_payment_details): the booking's total and its promo code's discount from the price
     * summary, as the order's payment card shows them, following the summary; no pay button
     * (the card is paid), its other buttons as the layout gives them.
     */
    val paymentDetails = getPaymentSummaryUseCase.observeState().ofType(PaymentSummary.Available::class.java)
        .map { paymentDetails(it.priceInfo) }.observableToLiveData()

    /**
     * The total shown is the discounted price; the pay button and bonus states are built only from
     * empty text, an empty label and false flags.
     */
    private fun paymentDetails(price: PricingResult): IssuingOrderPaymentDetailsState {
        val none = Text.ofString("")
        // A missing or zero discount gives an empty string; a discount of 150 becomes "- "
        // followed by the formatted 150.
        val promo = price.promocodeDiscount?.takeIf { it.amount != 0L }?.let { "- " + currencyTool.formatPrice(it) }.orEmpty()
        return IssuingOrderPaymentDetailsState(true, IssuingPaymentDetailsPriceState(false, currencyTool.formatPrice(price.discountedPrice), promo, none),
            emptyList(), IssuingPaymentDetailsBonusState(none, false, none, false, none, none, false, false, false, false), none,
            IssuingPaymentDetailsPaymentBtnState("", null, false, false), true, true, true, true, false) { action ->
            when (action) {
                // No network call is made here; the order screen is opened straight away.
                PaymentDetailsAction.CompletedPaymentClicked -> openPaymentResult()
                // The payment is cancelled and the booking, loaded again (its payment awaiting one again), goes back to step 2 to be paid again;
                // choosing another payment type also closes step 2's card-entry screen, so step 2's payment choice shows.
                PaymentDetailsAction.CancelPaymentClicked, PaymentDetailsAction.ChangePaymentTypeBtnClicked ->
                    add(bookingApi.cancelPayment(CancelPaymentRequest(token())).observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // This runs only after the cancel call succeeds; on failure the error is
                        // only logged and the screen stays as it is.
                        bookingStarter.loadBooking()
                        // The result is sent before back() leaves this screen, and only for the
                        // payment-type button.
                        if (action == PaymentDetailsAction.ChangePaymentTypeBtnClicked) router.sendResult(Step2Fragment.CHOOSE_PAYMENT_TYPE, Unit)
                        router.back()
                    }, errorLogger::logException))
                // On success the whole router chain is finished; a failed cancellation is only
                // logged.
                PaymentDetailsAction.CancelClicked -> add(bookingApi.cancelReservation(CancelReservationRequest(token()))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ router.finishChain() }, errorLogger::logException))
                else -> Unit
            }
        }
    }

    /**
     * Throws if bookingRepository holds no result, so every caller needs a loaded booking.
     */
    private fun token() = bookingRepository.result!!.bookingToken.value

    /** The payment's result: the booking's order as the order screen shows it once it has checked its status (issued, or its payment's error). */
    private fun openPaymentResult() {
        // The token is read at the moment of the call, from the current booking result.
        val order = ViewEvent.ValuesEvent(mapOf("PARAM_ORDER_TOKEN" to token(), "PARAM_CAME_FROM" to "BOOKING"))
        // In place of the booking; a new order screen even over the booking's own OrderActivity (not handed to it as a new intent).
        router.replaceScreen(ActivityScreen { OrderActivity.createIntent(it, order)!!.setFlags(0) })
    }

    /**
     * The account refresh happens at once; the analytics event is posted only after the location
     * lookup emits, so an empty lookup sends nothing.
     */
    private fun trackPaymentError(failed: BookingState.FailedState) {
        account.refresh()

        // The event carries the failure's message, the city's English name and the country code.
        subscribeGeoPrice { (city, countrySymbol) ->
            analyticsEventBroker.post(SessionErrorEvent(failed.reason.message, city, countrySymbol))
        }
    }

    // Only failed payment requests are handled here; every other event is ignored.
    private fun handleBookAndIssueError(event: BookingEvent) {
        val error = (event as? BookingState.FailedState) ?: return
        when (error.requestType) {
            RequestType.PAYMENT -> when (val type = error.reason.type) {
                // An empty result only records analytics and shows no dialog.
                SearchException.ErrorType.EmptyResultError -> trackPaymentError(error)
                // A validation error is handled as a rejected promo code, offering the price
                // without it.
                SearchException.ErrorType.ValidationError -> showPromocodeDiscountDialog()
                // Bonuses are updated and step 2 is opened again.
                SearchException.ErrorType.UnauthorizedError -> showFragment()
                is SearchException.ErrorType.PriceChangedError -> showPriceChangeDialog(type)
                SearchException.ErrorType.NetworkError -> showErrorDialog()
                SearchException.ErrorType.OfflineError -> showInfoDialog()
                // All these error types just step back with no message.
                SearchException.ErrorType.ServerError,
                SearchException.ErrorType.CanceledError,
                SearchException.ErrorType.GenericError,
                SearchException.ErrorType.SoldOutError,
                SearchException.ErrorType.UnknownError,
                SearchException.ErrorType.NotFoundError,
                SearchException.ErrorType.TimeoutError,
                SearchException.ErrorType.CustomError,
                -> router.back()
            }
            else -> Unit
        }
    }

    private fun showPriceChangeDialog(reason: SearchException.ErrorType.PriceChangedError) {
        // Both prices take the booking's currency; only the amounts come from the error.
        val currency = bookingRepository.result!!.currency
        val oldPrice = Price(reason.oldAmount, currency)
        val newPrice = Price(reason.newAmount, currency)
        val oldPriceString = currencyTool.formatPrice(oldPrice, true)
        val newPriceString = currencyTool.formatPrice(newPrice, true)
        // Only a strictly higher amount counts as an increase: 1000 to 1200 opens the increase
        // dialog, while 1200 to 1000, or 1000 to 1000, takes the else branch.
        if (reason.newAmount > reason.oldAmount) {
            router.open(ActivityDialogCommand.create { activity ->
                buildPriceIncreaseDialog(
                    oldPriceString,
                    newPriceString,
                    this,
                    activity,
                )
            })
        } else {
            router.open(ActivityDialogCommand.create { activity ->
                buildPriceDecreaseDialog(
                    oldPriceString,
                    newPriceString,
                    this,
                    activity,
                )
            })
        }
    }

    private fun showErrorDialog() {
        router.open(ActivityDialogCommand.create { activity -> buildErrorDialog(activity) })
    }

    private fun showInfoDialog() {
        router.open(ActivityDialogCommand.create { activity -> buildInfoDialog(activity) })
    }

    private fun showPromocodeDiscountDialog() {
        // The cast throws unless the summary is Available at this moment.
        val state = getPaymentSummaryUseCase.computeState() as PaymentSummary.Available
        // The price is recalculated from the same tickets, paid services and used bonus amount,
        // with the promo code left out, so only the promo code's effect changes.
        val withoutPromoCodePrice = calculate(
            state.details.tickets,
            state.details.paidServices,
            promocode = null,
            usedBonusAmount = bonusesStore.amountUse,
        )

        // The dialog shows that recalculated discounted price.
        router.open(ActivityDialogCommand.create { activity -> buildPromocodeDialog(this, withoutPromoCodePrice, activity) })
    }

    private fun showFragment() {
        // Bonuses are asked to update before step 2 opens.
        loadBooking.updateBonuses()
        router.open(FragmentScreen { createFragment() })
    }

    /**
     * The builders are in the companion, so each takes the presenter or activity it needs as a
     * parameter.
     */
    companion object {
        private fun buildPriceIncreaseDialog(
            oldPriceString: String,
            newPriceString: String,
            presenter: BookingPaymentPresenter,
            activity: Activity,
        ): c_2 {
            // Confirming pays again at the new price; dismissing does nothing.
            return activity.buildPriceChangedSearchDialog(
                oldPriceString,
                newPriceString,
                { presenter.payForBookingUseCase.payForBooking() },
                { /*NO OP*/ },
            )
        }

        private fun buildPriceDecreaseDialog(
            oldPriceString: String,
            newPriceString: String,
            presenter: BookingPaymentPresenter,
            activity: Activity,
        ): c_2 {
            // A lower price has a single action, paying again.
            return activity.buildPriceChangedDialog(oldPriceString, newPriceString) {
                presenter.payForBookingUseCase.payForBooking()
            }
        }

        private fun buildErrorDialog(activity: Activity): c_2 {
            // The callback does nothing, so the dialog leads to no further step.
            return activity.buildNewSearchDialog { /*NO OP*/ }
        }

        private fun buildInfoDialog(activity: Activity): c_2 {
            // As with the error dialog, the callback does nothing.
            return activity.buildFindNewTicketDialog { /*NO OP*/ }
        }

        private fun buildPromocodeDialog(
            presenter: BookingPaymentPresenter,
            withoutPromoCodePrice: PricingResult,
            activity: Activity
        ): c_2 {
            // The dialog shows the price without the promo code, formatted.
            return activity.buildPromoCodePriceDialog(
                presenter.currencyTool.formatPrice(withoutPromoCodePrice.discountedPrice),
                {
                    // The promo code is cleared before paying again, so the new payment goes ahead
                    // without it.
                    presenter.promocodeRepo.route = null
                    presenter.payForBookingUseCase.payForBooking()
                },
                { presenter.router.back() },
            )
        }

        private fun BookingPaymentPresenter.geoPriceObservable(): Maybe<Pair<String, String>> {
            // The lookup runs on the io scheduler, and its result comes back on the main thread as
            // a city-name and country-code pair.
            return geoLocationRepository.getLocations()
                .toMaybe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.city.name.en to it.country.code }
        }

        private fun BookingPaymentPresenter.subscribeGeoPrice(consumer: (Pair<String, String>) -> Unit) {
            // Only a success handler is given, so the consumer runs only when a location is
            // emitted.
            geoPriceObservable().subscribe { consumer(it) }
        }

        private fun createFragment(): Fragment {
            // Each call builds a new step 2 fragment.
            return Step2Fragment()
        }
    }
}
