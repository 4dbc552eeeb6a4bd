/*
 * Checks that the booking may be paid and that a payment selection exists. It then collects the
 * promo code, balance use, selected insurances and session and auth data, and starts the payment
 * call. Progress and outcome are reported as started, succeeded or failed events. On success it
 * refreshes quotes and the booking, and writes the returned payment status onto the payment
 * selection.
 */
package booking.flow

import app.booking9.PaymentUseCase
import app.messages.MessageSink
import app.tracking.AuthProvider
import app.tracking.TrackingSource
import action.BaseAction
import booking5.Booking.BookingStatus.BOOKED
import booking5.Booking.BookingStatus.SEATS_RESERVED
import booking5.RequestType.PAYMENT
import logging.ErrorLogger
import help.route.RouteHolder
import insurance.InsuranceProvider
import payment4.PaymentHandler
import presentation.BaseController
import search.model.BaseSearchModel
import search.model.SearchException
import io.reactivex.rxkotlin.plusAssign
import vip.PriceState
import io.reactivex.disposables.CompositeDisposable

class PayForBookingUseCase(
    private val payForBookingService: PaymentUseCase,
    private val bookingRepo: BaseAction,
    private val paymentRepo: PaymentHandler,
    private val promocodeRepo: RouteHolder,
    private val vipProductRepo: action2.BaseAction,
    private val insurancesRepo: InsuranceProvider,
    private val bookingEnvironment: TrackingSource,
    private val authInfoProvider: AuthProvider,
    private val logError: ErrorLogger,
    private val sendEvent: MessageSink<BaseSearchModel>,
    private val quoteDetailsRepo: BaseController,
) {
    /**
     * Each call adds its payment subscription here.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The returned Result covers only the synchronous checks and setup; the payment outcome
     * arrives later, through events.
     */
    fun payForBooking(): Result<Unit> = runCatching {
        // A null result gives a null status, which matches neither allowed status, so the check
        // fails.
        val bookingStatus = bookingRepo.result?.bookingStatus
        check(bookingStatus in listOf(SEATS_RESERVED, BOOKED)) {
            "Некорректный статус $bookingStatus для оплаты билета"
        }

        val paymentSelection = checkNotNull(paymentRepo.getPayment()) {
            "Модель оплаты не создана"
        }

        val promoCodeInfo = promocodeRepo.route
        // Balance is used only when the state is Available and selected; any other state gives
        // false.
        val useBalance = vipProductRepo.request.let { it is PriceState.Available && it.isSelected }
        // Null insurances or items give an empty list.
        val selectedInsurances = insurancesRepo.getInsurances()?.items?.filter { it.isSelected } ?: emptyList()

        val payForBookingDisposable = payForBookingService.execute(
            paymentSelection,
            promoCodeInfo,
            useBalance,
            selectedInsurances,
            bookingEnvironment.ticketInfo,
            bookingEnvironment.deviceId,
            bookingEnvironment.sessionId,
            bookingEnvironment.adAttribution,
            authInfoProvider.authInfo,
        ).doOnSuccess {
            // The paid booking's quotes (a price accepted since may have changed them) reach the price summary.
            quoteDetailsRepo.execute()
            bookingRepo.run()
            // A null selection here throws inside doOnSuccess, which sends the stream to the
            // doOnError handler below.
            val selection = checkNotNull(paymentRepo.getPayment()) {
                 "Модель оплаты не создана"
            }
            selection.setPaymentStatus(it.paymentStatus)
            paymentRepo.process(selection)
            sendEvent(PAYMENT.succeeded())
        }.doOnError {
            // Errors that are not a SearchException are wrapped as a CustomError carrying their
            // message.
            sendEvent(PAYMENT.failed(it as? SearchException ?: SearchException.ErrorType.CustomError.toError(it.message)))
            logError(it)
        }.doOnSubscribe {
            sendEvent(PAYMENT.started())
        }.subscribe()

        compositeDisposable += payForBookingDisposable
    }.onFailure {
        logError(it)
    }
}
