/*
 * Builds the payment-type chooser state for a booking and tracks the user's chosen payment type.
 * The init block combines ticket state with payment details, fetches the offered payment types for
 * each ticket, and posts them with an airline name and the formatted total price. The selection
 * starts from the booking's saved order token. selectPaymentType writes the choice back there.
 * selectDefaultPaymentType uses the ticket response cached by the latest posted state.
 */
package app.payment

import androidx.lifecycle.MutableLiveData
import app.ext2.setIfChanged
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.payment3.PaymentTypeChooserState
import app.ui2.BaseViewModel
import booking.BookingState
import booking.analytics.resolveAirlineName
import app.payment6.PaymentDetails
import io.reactivex.rxkotlin.Observables as PaymentDetailsCombiner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import isocodes.getValidCurrencyCode
import payment.PaymentMethodsUseCase
import payment.analytics.PaymentStep2Tracker
import fennorex.contract.MonthsSource
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.PaymentType

class PaymentTypeViewModel(
        private val router: AppRouter,
        private val currencyTool: PriceFormatter,
        private val bookingRepo: BookingState,
        private val getAvailablePaymentsUseCase: PaymentMethodsUseCase,
        private val getStep2PaymentDetailsUseCase: MonthsSource,
        private val paymentAnalytics: PaymentStep2Tracker
) : BaseViewModel() {

    val paymentState = MutableLiveData<PaymentTypeChooserState>()
    /**
     * Seeded at construction, so a type saved earlier as the order token is restored.
     */
    val selectedPaymentType = MutableLiveData<PaymentType?>(getSavedPaymentType())
    /**
     * Null until the first state is posted, and only selectDefaultPaymentType reads it.
     */
    private var ticketResponse: BaseTicketResponse? = null

    init {
        // combineLatest waits until both sources have emitted, then re-emits whenever either one
        // emits again. An emission whose details optional is empty is dropped without changing
        // state.
        PaymentDetailsCombiner.combineLatest(bookingRepo.getTicketState(), getStep2PaymentDetailsUseCase())
                .flatMap { (ticketResponse, paymentDetailsOptional) ->
                    getAvailablePaymentsUseCase.getPaymentTypes(
                            getValidCurrencyCode(ticketResponse.currency),
                            ticketResponse.availablePayments,
                            ticketResponse.paymentTypesOptions
                    ).map { paymentTypes ->
                        Triple(ticketResponse, paymentDetailsOptional, paymentTypes)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (ticketResponse, paymentDetailsOptional, paymentTypes) ->
                    paymentDetailsOptional.toNullable()?.let { paymentDetails ->
                        postPaymentState(ticketResponse, paymentDetails, paymentTypes)
                    }
                }.also(::add)
    }

    private fun getSavedPaymentType(): PaymentType? = PaymentType.fromType(
            bookingRepo.getOrderToken().takeUnless { it.isNullOrBlank() }
    )

    private fun postPaymentState(
            response: BaseTicketResponse,
            paymentDetails: PaymentDetails,
            paymentTypes: List<PaymentType>
    ) {
        val paymentState = PaymentTypeChooserState(
                paymentTypes,
                resolveAirlineName(PaymentType.GDS.type, response),
                currencyTool.formatPrice(paymentDetails.totalPrice)
        )
        // Cached before the state is published, so an observer that reacts to it by calling
        // selectDefaultPaymentType sees this response.
        this.ticketResponse = response
        this.paymentState.setIfChanged(paymentState)
    }

    /**
     * Must run on the main thread because it sets the LiveData value directly. The token saved
     * here is what getSavedPaymentType reads back.
     */
    fun selectPaymentType(paymentType: PaymentType) {
        selectedPaymentType.value = paymentType
        bookingRepo.setOrderToken(paymentType.type)
        paymentAnalytics.track()
    }

    fun hasGdsPaymentType(): Boolean {
        // False until the first state is posted.
        return paymentState.value?.paymentTypes?.contains(PaymentType.GDS) ?: false
    }

    fun openWebView() {
        router.navigateTo("WEB_VIEW_ACTIONS", 310)
    }

    fun selectDefaultPaymentType(availablePaymentTypes: List<PaymentType>) {
        // Falls back from the current selection, to the cached ticket's payment type, to the first
        // offered type. With neither of the first two, a list starting with GDS picks GDS, and an
        // empty list throws.
        val selectedPaymentType = selectedPaymentType.value
                ?: PaymentType.fromType(ticketResponse?.payment?.paymentType)
                ?: availablePaymentTypes[0]
        selectPaymentType(selectedPaymentType)
    }
}
