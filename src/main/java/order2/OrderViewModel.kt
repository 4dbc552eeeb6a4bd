package order2

import analytics.OrderEvent
import analytics4.BaseTicketIxreNo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics8.AnalyticsService
import app.navigation3.AppRouter
import app.receipt.ReceiptAction
import app.orders2.OrderApi
import anc.booking.PostsaleOffers
import anc.booking.SummarySource
import api.contract.AppConfiguration2
import app.booking.order2.ExtendedBooking
import app.booking11.BookingStatusMapper
import app.core.text.Text
import app.flight.model.ItineraryBuilder
import app.flight.model.ItineraryViewParams
import app.resources.StringResourceIds
import booking.AdditionalServicesState
import booking.BookingState
import booking.flow2.PaymentDetailsProvider
import brand.GetBrandUseCase
import flight.change.ChangeAction
import oblavo.mapper.OblavoMapper
import app.payment6.AdditionalPaymentDetails
import app.payment6.CommonPaymentRequest
import app.ticket.state.FlightInfoState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import itinerary.params.ItineraryParams
import java.io.IOException
import order.OrderState
import orderdialogs.OrderDialogEvent
import orderstate.OrderScreenState
import orderstatus.OrderState as StatusCard
import ru.zenvinex.api.account.model.booking_get.AviaPassengerTicketStatusJson
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.itinerary.navigation.AnalyticsOrigin
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest

/**
 * The order screen's state. The order is loaded by its booking token through [OrderApi]; a screen
 * opened after payment shows the paid order while it is being issued and loads it by its token.
 */
class OrderViewModel(
    private val args: OrderViewModelArgs,
    /** The order's changes (app.ticket.model.OrderChangesPresenter): loaded with the order, they make its status card. */
    private val orderChanges: app.ticket.model.TicketViewModel,
    private val orderApi: OrderApi,
    private val router: AppRouter,
    private val analytics: AnalyticsService,
    private val oblavoMapper: OblavoMapper,
    private val ancillaries: SummarySource,
    /** The extras the order still offers, for the screen's baggage and online check-in blocks. */
    private val postsaleOffers: PostsaleOffers,
    private val additionalServices: AdditionalServicesState,
    private val paymentDetailsProvider: PaymentDetailsProvider,
    private val getBrandUseCase: GetBrandUseCase,
    private val appConfigurationRepo: AppConfiguration2,
    private val bookingState: BookingState,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /** The summary loads (RxJava 3, as [SummarySource] answers). */
    private val summaryLoads = io.reactivex.rxjava3.disposables.CompositeDisposable()

    val screenState = MutableLiveData(OrderScreenState())
    val orderState = MutableLiveData<OrderState>()
    /** Cancelling the order is in progress. */
    val isRemoved = MutableLiveData(false)
    /** Booking and issuing the order is in progress. */
    val isBookingCanceled = MutableLiveData(false)
    val loading = MutableLiveData<Boolean?>(false)
    val errors = MutableLiveData<Throwable>()
    val scrollPosition = MutableLiveData<Int?>()
    val dialogEvents = MutableLiveData<OrderDialogEvent>()
    val paymentRequests = MutableLiveData<CommonPaymentRequest>()
    val flightInfo = MutableLiveData<FlightInfoState>()

    init {
        // The changes presenter closes (its acknowledgement answered) by reloading the order, whose changes make its status card.
        orderChanges.setCallback(::refreshOrder)
        // The order set in the booking state after it (a post-sale purchase's order, reloaded) shows as loaded.
        disposables.add(bookingState.getTicketState().skip(1).ofType(BookingGetResponse::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { showOrder(it, statusCardOf(it)) })
        (args as? OrderScreenParams.PaymentParams)?.let { showOrder(it.order, StatusCard.Issuing); bookAndIssue(it.request) } ?: refreshOrder()
    }

    /** A screen opened with a payment books and issues the order with its request, then loads the order. */
    private fun bookAndIssue(request: BookAndIssueJsonRequest) {
        isBookingCanceled.value = true
        disposables.add(
            bookingState.issueTickets(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isBookingCanceled.value = false }
                .subscribe({ refreshOrder() }, ::showError)
        )
    }

    fun flightInfoState(): LiveData<FlightInfoState> = flightInfo

    private fun orderToken(): String? = when (args) {
        is OrderScreenParams.OblavoParams -> args.bookingToken
        is OrderScreenParams.PaymentParams -> args.order.token
    }

    fun refreshOrder() {
        val token = orderToken() ?: return
        loading.value = true
        if (orderState.value == null) screenState.value = OrderScreenState(isProgressVisible = true)
        disposables.add(
            orderApi.getBooking(token)
                .flatMap { orderChanges.mapResponse(it).toSingleDefault(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe({ showOrder(it, statusCardOf(it)) }, ::showError)
        )
    }

    fun retry() = refreshOrder()

    /** A cancelled order (a refunded or voided one among them) shows its final status: refunded once its tickets are, else cancelled. */
    private fun statusCardOf(booking: BookingGetResponse): StatusCard = when {
        !booking.isSuccess -> StatusCard.Failed(booking)
        with(BookingStatusMapper) { booking.toSimpleOrderStatus() } == BookingStatusMapper.ORDER_STATUS_CANCELLED ->
            if (booking.passengers.any { p -> p.tickets.orEmpty().any { it.status == AviaPassengerTicketStatusJson.REFUNDED } }) StatusCard.TicketRefunded(booking)
            else StatusCard.TicketCancelled(booking)
        else -> orderChanges.getEvents().value?.takeIf { it.hasChanges() }?.let { StatusCard.OrderChanged(booking, it) } ?: StatusCard.BookingLoaded(booking)
    }

    private fun showOrder(booking: BaseTicketResponse, card: StatusCard) {
        val services = oblavoMapper.toOblavo(orderState.value?.additionalServices, booking, ancillaries.summary)
        orderState.value = OrderState(null, booking, listOfNotNull(booking.oblavo), card, services)
        // What a payment started on this screen sends besides the services (PaymentViewModel reads it): the order's insurance and promo code.
        additionalServices.setProduct(AdditionalPaymentDetails(currentScreen = "order", fromScreen = "order", passengers = null,
            selectedInsuranceCodes = booking.insurance?.selectedProductCodes, promoCode = booking.promoCodeJson?.code))
        flightInfo.value = FlightInfoState(
            booking.departureCityCode,
            booking.arrivalCityCode,
            null,
            booking.toDepartureTime,
            booking.backDepartureTime,
        )
        screenState.value = OrderScreenState(isContentVisible = true)
        loadPrice(booking)
        summaryLoads.add(postsaleOffers.load(booking).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe())
    }

    /**
     * Loads the order's summary, then sets the order's payment details (its price and services) for
     * the screen's price blocks, as the booking's analytics properties compute them.
     */
    private fun loadPrice(booking: BaseTicketResponse) {
        val order = booking as? ExtendedBooking ?: return
        summaryLoads.add(
            ancillaries.load(booking)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ summary ->
                    // The order's services are built from the summary, which only this load sets.
                    orderState.value?.let { orderState.value = it.copy(additionalServices = oblavoMapper.toOblavo(it.additionalServices, booking, summary)) }
                    additionalServices.setAdditionalServices(
                        paymentDetailsProvider.getPaymentDetails(
                            order, getBrandUseCase().additionalServiceTitle,
                            Text.ofResource(StringResourceIds.paymentDetailsTitle),
                            Text.ofResource(StringResourceIds.paymentDetailsSubtitle),
                            ancSummary = summary,
                            calculateBonuses = with(BookingStatusMapper) { booking.toSimpleOrderStatus() } != "completed",
                            markupEnabled = appConfigurationRepo.appConfig.isAncOblaVoEnabled,
                        )
                    )
                }, ::showError)
        )
    }

    private fun showError(error: Throwable) {
        errors.value = error
        // An order already shown stays on screen; the error then only fills the error block.
        if (orderState.value == null) {
            screenState.value = if (error is IOException) {
                OrderScreenState(isNoInternetVisible = true)
            } else {
                OrderScreenState(isErrorVisible = true)
            }
        }
    }

    fun handleOrderError() = refreshOrder()

    fun saveScrollPosition(position: Int) {
        scrollPosition.value = position
    }

    fun trackEvent(type: OrderEvent.Type) = analytics.trackEvent(type.name.lowercase(), null)

    /** The receipt dialog's choice, tracked as "receipt_download" / "receipt_close". */
    val receiptActions: (ReceiptAction) -> Unit = { action -> analytics.trackEvent("receipt_" + action.name.lowercase(), null) }

    /** Confirming hands a screen opened after payment back to the payment with its request. */
    fun onDialogConfirmed() {
        val params = args as? OrderScreenParams.PaymentParams ?: return
        paymentRequests.value = CommonPaymentRequest(
            params.request,
            params.totalPrice,
            params.totalPriceNoPromoCode,
            params.order,
            params.paymentDetails,
        )
    }

    fun onExchangeRefundConfirmed() = router.navigateTo("EXCHANGE", orderToken())

    /** The changes card's button: changes the airline asks to have acknowledged are acknowledged (the order then reloads), others confirmed. */
    fun showChangesClick() = if (orderChanges.getEvents().value?.operation == ChangeAction.ACKNOWLEDGE) acknowledgeChangesClick() else confirmChangesClick()

    fun confirmChangesClick() = refreshOrder()

    fun acknowledgeChangesClick() = orderChanges.acknowledgeChangesClick()

    fun openSupportChat() = router.navigateTo("CHAT", null)

    fun openZendaRio() = router.action(
        "POST_SALES_DP_ONLINE_REG",
        AppRouter.ActionRequest(0, orderState.value?.booking?.zendaRio),
    )

    fun openHotelSearch() = router.navigateTo("HOTELS", null)

    fun openSeatSelection() = router.navigateTo("SEATS_SELECTION_SUMMARY", null)

    /** The flight card's details: the order's route on the itinerary screen (ItineraryFragment takes its itinerary's view params). */
    fun navigateToItinerary() {
        val booking = orderState.value?.booking ?: return
        val route = ItineraryViewParams(with(ItineraryBuilder) { booking.create() }.directions, booking.transportStations.orEmpty(),
            booking.aircrafts.orEmpty().toMap<String?, String?>(), booking.flightType, booking.cabinType, booking.transportModes)
        router.action("ITINERARY", ItineraryScreenParams.SimpleItineraryParams(ItineraryParams(route), BaseTicketIxreNo(), AnalyticsOrigin.THANKS))
    }

    fun openFlightDetails() = navigateToItinerary()

    /** The passenger row's tap: the order (a ticketed one, BookingGetResponse) with that passenger and its place in the order. */
    fun navigateToPassengerAndTickets(passenger: ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest, index: ru.zenvinex.core.main.model.PassengerIndex) {
        val order = orderState.value?.booking as? BookingGetResponse ?: return
        val ticketed = passenger as? ru.zenvinex.api.account.model.booking_get.PassengerBookingGet ?: return
        router.navigateTo("PASSENGER_AND_TICKETS", app.ticket.detail.PassengerAndTicketsScreenParams(order, ticketed, index))
    }

    fun onNavigateBack() = router.goBack()

    override fun onCleared() {
        disposables.clear()
        summaryLoads.clear()
        orderChanges.clear()
    }
}
