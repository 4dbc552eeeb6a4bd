/*
 * Drives an order's refund screen. It watches the order's refund state, turns it into the options
 * to show (refund, exchange, other), and starts the matching navigation flows. Results from those
 * flows come back through processRefundResult, which sets supportOption and may ask the owner to
 * reload the order through refreshOrder. Setting supportOption to any non-null operation also
 * resets state to the default options, so the two LiveData values change together. Each
 * subscription is registered with add and is observed on the main thread before LiveData is
 * written with setValue.
 */
package app.oblavo

import androidx.lifecycle.MutableLiveData
import app.ui2.BaseViewModel
import app.support.form.OrderFormParams
import booking.form.AncillaryInfo
import booking.form.BaggageSection
import booking.form.DocumentSection
import booking.form.PassengersSection
import booking.form.ServicesSection
import formtype.FormType
import app.navigation3.AppRouter
import app.refund.analytics2.RefundAnalyticsUserParams
import app.refund.analytics2.RefundEvents
import booking.thanks.deps.ThanksComponent
import booking.management.BookingActions
import app.refund.model.OtherOptionType
import app.refund.model.RefundData
import app.refund.model.TicketOperation
import refund.result2.TicketRefreshState
import refund.state.RefundOptions
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RefundPresenter(
    private val router: AppRouter,
    private val interactor: BookingActions,
    private val refundAnalytics: RefundEvents,
    private val refundComponent: ThanksComponent,
    private val refreshOrder: () -> Unit
) : BaseViewModel() {

    interface RefundPresenterFactory {
        fun create(refreshOrder: () -> Unit): RefundPresenter
    }

    /**
     * Updated from voidAvailability on every refund-state update in both branches of
     * handleRefundTicketStatus. When true, startRefundOrVoid takes the void flow instead of the
     * refund flow.
     */
    private var canExchange = false

    val supportOption = MutableLiveData<TicketOperation?>(null)

    val state = MutableLiveData(RefundOptions())

    /**
     * Read from the tracker's email on each access, or an empty string when the tracker or its
     * email is null.
     */
    val orderNumber get() = interactor.getTracker()?.email.orEmpty()

    // Built once when the presenter is created
    private val trackingData = RefundAnalyticsUserParams(
        interactor.bookingNumber,
        orderNumber
    )

    /**
     * When the order or its token is null, no request is sent. The request's own success and error
     * callbacks are both ignored, so only observeRefundData reacts to its outcome.
     */
    init {
        observeRefundData()
        // Loads the order's refund data (available actions and tickets) that observeRefundData
        // receives.
        interactor.order?.token?.let { token -> add(interactor.cancelBooking(token).subscribeOn(Schedulers.io()).subscribe({}, {})) }
    }

    private fun trackScreen() {
        refundAnalytics.sendAutoRefundUserEvent(trackingData)
    }

    /**
     * Reports the start with isExchange set, then opens the exchange flow. Its TicketRefreshState
     * result is handled the same way as refund and void results.
     */
    fun startExchange() {
        refundAnalytics.sendOrderRefundStartEvent(trackingData.copy(isExchange = true))
        add(router.navigateToAsync<TicketRefreshState>("EXCHANGE")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { processRefundResult(it) })
    }

    /**
     * Copies three flags in this order: refund available, exchange available, and whether any
     * other option type is available.
     */
    private fun toRefundState(refundData: RefundData) =
        RefundOptions(
            refundData.isRefundAvailable,
            refundData.isExchangeAvailable,
            refundData.otherOptionsAvailability.hasAvailableTypes
        )

    /**
     * A null option only clears supportOption. A non-null one, such as CHILD_TICKET, also resets
     * state to RefundOptions.createDefault().
     */
    private fun applySupportOption(option: TicketOperation?) {
        this.supportOption.setValue(option)
        if (option != null) resetState()
    }

    private fun resetState() {
        state.setValue(RefundOptions.createDefault())
    }

    /**
     * If the order is exchangeable, state mirrors refundData and the current support operation is
     * fetched. Otherwise state is reset to defaults while supportOption keeps its last value.
     */
    private fun handleRefundTicketStatus(refundData: RefundData) {
        canExchange = refundData.voidAvailability.isAvailable
        if (interactor.isExchangeable) {
            state.setValue(toRefundState(refundData))
            loadRefundOptions()
        } else {
            resetState()
        }
    }

    private fun observeRefundData() {
        add(
            interactor.observeRefundState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleRefundTicketStatus(it) }
        )
    }

    /**
     * The analytics flag and the chosen flow both come from canExchange. Before the first
     * refund-state update it is false, so the refund flow is started.
     */
    fun startRefundOrVoid() {
        refundAnalytics.sendOrderRefundStartEvent(trackingData.copy(isVoid = canExchange))
        if (canExchange)
            startVoid()
        else
            startRefund()
    }

    /**
     * Returns without navigating if the order is not a BookingGetResponse or no refund state is
     * loaded. Each available other-option type maps to one form type, for example CHILD_TICKET to
     * FormType.CHILD_TICKET. The section the flow returns maps back to a TicketOperation.
     */
    private fun requestAdditionalSupport() {
        val order = interactor.order as? BookingGetResponse ?: return
        val refundTicketStatus = interactor.refundState ?: return
        val forms = refundTicketStatus.otherOptionsAvailability.availableTypes.map {
            when (it) {
                OtherOptionType.PASSENGER_DATA_CORRECTION -> FormType.CORRECTION_FORM
                OtherOptionType.CHILD_TICKET -> FormType.CHILD_TICKET
                OtherOptionType.SPECIAL_SERVICE -> FormType.SPECIAL_SERVICE
                OtherOptionType.ANIMAL_TRANSFER -> FormType.ANIMAL_TRANSFER
            }
        }
        add(router.navigateToAsync<AncillaryInfo>(
            "ORDER_ADDITIONAL_SUPPORT",
            OrderFormParams(order, forms, refundTicketStatus.voidAvailability.isAvailable)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { form ->
                applySupportOption(
                    when (form) {
                        is BaggageSection -> TicketOperation.ANIMAL_TRANSFER
                        is DocumentSection -> TicketOperation.CHILD_TICKET
                        is PassengersSection -> TicketOperation.PASSENGER_DATA_CORRECTION
                        is ServicesSection -> TicketOperation.SPECIAL_SERVICE
                    }
                )
            })
    }

    private fun startRefund() {
        add(
            router.navigateToAsync<TicketRefreshState>("REFUND")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { processRefundResult(it) }
        )
    }

    private fun startVoid() {
        add(
            router.navigateToAsync<TicketRefreshState>("VOID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { processRefundResult(it) }
        )
    }

    /**
     * Applies the operation the flow opened, which may be null, and calls refreshOrder only when
     * the result asks for it.
     */
    private fun processRefundResult(result: TicketRefreshState) {
        applySupportOption(result.openedTicket)
        if (result.isNeedRefreshOrder) refreshOrder()
    }

    /**
     * An empty result and an error both clear supportOption without touching state.
     */
    private fun loadRefundOptions() {
        add(
            refundComponent.stateHolder.fetchRefundStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ applySupportOption(it.toNullable()) }, { applySupportOption(null) })
        )
    }

    /**
     * The auto-refund event is sent even when requestAdditionalSupport returns early without
     * navigating.
     */
    fun onContinue() {
        requestAdditionalSupport()
        trackScreen()
    }
}
