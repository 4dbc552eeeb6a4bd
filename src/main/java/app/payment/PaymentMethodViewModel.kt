/*
 * Drives a payment-method chooser. It combines the latest ticket state with the
 * additional-services flow, asks the use case which payment types apply to that ticket, and
 * publishes them with a formatted price. Each emission also stores the ticket and details and
 * refreshes per-type prices, which selectDefaultPaymentType uses to pick the cheapest type when
 * nothing is chosen yet. A chosen type is saved to the booking repository as the order token and,
 * unless silent, reported to analytics.
 */
package app.payment

import androidx.lifecycle.MutableLiveData
import app.analytics.events3.MainFlowEvents
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.payment6.PaymentDetails
import app.ui2.BaseViewModel
import booking.AdditionalServicesState
import booking.BookingState
import booking.analytics.resolveAirlineName
import isocodes.CurrencyCode
import payment.PaymentMethodsUseCase
import payment.chooser.PaymentTypeChooserData
import ru.zenvinex.analytics.common.toMainFlowAnalyticProperties
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

class PaymentMethodViewModel(
    private val router: AppRouter,
    private val currencyTool: PriceFormatter,
    private val bookingRepo: BookingState,
    private val getAvailablePaymentsUseCase: PaymentMethodsUseCase,
    paymentDetailsStore: AdditionalServicesState,
    private val paymentAnalytics: MainFlowEvents
) : BaseViewModel() {

    val paymentDetailsState = MutableLiveData<PaymentTypeChooserData>()
    /**
     * Starts from the type restored from the stored order token, so a returning user sees their
     * earlier choice.
     */
    val paymentTypeState = MutableLiveData(loadSavedPaymentType())

    /**
     * Both stay null until the first emission; until then setPaymentType skips analytics and
     * selectDefaultPaymentType skips the ticket fallback.
     */
    private var ticketResponse: BaseTicketResponse? = null
    private var bookingInfo: PaymentDetails? = null

    /**
     * A price stays 0 until updatePrices sees that type in the ticket's available payments, and
     * findFallbackPaymentType treats 0 as having no price.
     */
    private var gdsPrice: Long = 0
    private var gdsPriceText: String? = null
    private var acquiringPrice: Long = 0
    private var acquiringPriceText: String? = null

    init {
        // combineLatest emits only after both sources have emitted once; after that, every ticket
        // or services change re-runs the use case with the ticket's currency, available payments
        // and options.
        val paymentDetails = Observables.combineLatest(
            bookingRepo.getTicketState(),
            paymentDetailsStore.additionalServicesFlow
        ).flatMap {
            getAvailablePaymentsUseCase.getPaymentTypes(
                it.first.currency,
                it.first.availablePayments,
                it.first.paymentTypesOptions
            ).map { pt ->
                Triple(it.first, it.second, pt)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        paymentDetails
            .subscribe {
                applyPaymentDetails(
                    ticket = it.first,
                    paymentDetails = it.second,
                    paymentTypes = it.third
                )
            }
            .also(::add)
    }

    private fun applyPaymentDetails(
        ticket: BaseTicketResponse,
        paymentDetails: PaymentDetails,
        paymentTypes: List<PaymentType>
    ) {
        val formattedDetails = PaymentTypeChooserData(
            paymentTypes = paymentTypes,
            gdsAirlineName = resolveAirlineName(PaymentType.GDS.type, ticket),
            priceText = formatPrice(paymentDetails.totalPrice)
        )

        // update state
        ticketResponse = ticket
        bookingInfo = paymentDetails
        // Prices are refreshed before the state is posted, so an observer that calls
        // selectDefaultPaymentType on the new state compares current prices.
        updatePrices(ticket, paymentDetails)
        paymentDetailsState.value = formattedDetails
    }

    private fun updatePrices(ticket: BaseTicketResponse, paymentDetails: PaymentDetails) {
        val currency = CurrencyCode.requireValid(ticket.currency)
        // Without an available-payments list both prices keep their earlier values. Both types
        // take the same total: a total of 12000 with GDS and ACQUIRING available sets both prices
        // to 12000.
        val availablePayments = ticket.availablePayments ?: return
        if (availablePayments.contains(PaymentType.GDS.type)) {
            gdsPrice = paymentDetails.totalPrice.amount
            gdsPriceText = formatPrice(Price(gdsPrice, currency))
        }
        if (availablePayments.contains(PaymentType.ACQUIRING.type)) {
            acquiringPrice = paymentDetails.totalPrice.amount
            acquiringPriceText = formatPrice(Price(acquiringPrice, currency))
        }
    }

    private fun formatPrice(price: Price): String {
        return currencyTool.formatPrice(price, toRoundValue = true)
    }

    /**
     * GDS is the starting candidate at its price; if GDS is unavailable or unpriced, the candidate
     * becomes null and the bound Long.MAX_VALUE. ACQUIRING wins only with a positive price
     * strictly below the bound: GDS 12000 and ACQUIRING 11500 gives ACQUIRING, both at 12000 keeps
     * GDS, GDS 0 and ACQUIRING 5000 gives ACQUIRING, and both at 0 gives null.
     */
    private fun findFallbackPaymentType(availablePaymentTypes: List<PaymentType>): PaymentType? {
        var fallbackPaymentType: PaymentType? = PaymentType.GDS
        var price = gdsPrice

        if (!availablePaymentTypes.contains(PaymentType.GDS) || gdsPrice <= 0L) {
            fallbackPaymentType = null
            price = Long.MAX_VALUE
        }

        if (availablePaymentTypes.contains(PaymentType.ACQUIRING) && acquiringPrice in 1..<price) {
            fallbackPaymentType = PaymentType.ACQUIRING
        }

        return fallbackPaymentType
    }

    private fun loadSavedPaymentType(): PaymentType? {
        // A blank stored token is treated as absent before the lookup.
        return PaymentType.fromType(bookingRepo.getOrderToken()?.takeIf { it.isNotBlank() })
    }

    /**
     * @param silent do NOT send analytics
     */
    fun setPaymentType(paymentType: PaymentType, silent: Boolean = false) {
        paymentTypeState.value = paymentType
        // Stores the type string as the order token, the same value loadSavedPaymentType later
        // passes to fromType.
        bookingRepo.setOrderToken(paymentType.type)

        if (!silent) {
            // The state and token are already updated; if the ticket or details have not arrived
            // yet, the method returns here without analytics, otherwise the details are sent with
            // the new type applied.
            paymentAnalytics.sendMainFlowEvent((ticketResponse ?: return).toMainFlowAnalyticProperties(
                (bookingInfo ?: return).copy(paymentType = paymentType))
            )
        }
    }

    fun openWebView() {
        router.navigateTo("WEB_VIEW_ACTIONS", 310)
    }

    fun selectDefaultPaymentType(availablePaymentTypes: List<PaymentType>) {
        // If every earlier step yields null, indexing the list throws on an empty list, so callers
        // need at least one type here. The selection is silent, so no analytics event is sent.
        val paymentType = paymentTypeState.value // current selection, initially restored from the saved value
            ?: PaymentType.fromType(ticketResponse?.payment?.paymentType) // fallback from the ticket booked offer
            ?: findFallbackPaymentType(availablePaymentTypes) // fallback by lowest price
            ?: availablePaymentTypes[0] // final fallback on the first payment type
        setPaymentType(paymentType, silent = true)
    }

    fun hasGdsPaymentType(): Boolean {
        // False until the first chooser state has been posted.
        return paymentDetailsState.value?.paymentTypes?.contains(PaymentType.GDS) ?: false
    }
}
