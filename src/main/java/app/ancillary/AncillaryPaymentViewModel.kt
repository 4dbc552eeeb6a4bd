/*
 * Runs the screen for buying extra baggage on an existing booking. Baggage offers and the current
 * selection from the baggage interactor become one view state, with items and a total price, in
 * stateLiveData. Errors from the baggage and payment interactors both go to one handler.
 * payAncillary checks the network, price and booking, then opens card entry, and purchaseTicket
 * buys the selected baggage with the account token and reloads the booking. The interactor is
 * resumed at construction and paused in onCleared, and each subscription is handed to add.
 */
package app.ancillary

import account.session.AccountView
import app.analytics8.AnalyticsService
import ancillary.BaggageAncillary
import ancillary3.AncBaggage
import ancillary3.AncillaryPdfFile
import ancillary5.AncillaryBaggageWithInfo
import ancillary5.AncillaryItem
import ancillary5.OfferPosition
import ancillary.view.AncillaryBaggagesViewState
import ancillary.view.buildItems
import androidx.lifecycle.MutableLiveData
import app.baggage.sendBaggageSubmitValid
import app.baggage.isPostsaleBaggage
import baggage.PriceCalculator
import booking.baggage2.NotSpecifiedBaggageListViewItem
import baggage2.RalveNexView
import bankcard.BankCardData
import booking.BookingState
import app.booking.order2.ExtendedBooking
import brand.GetBrandUseCase
import api.contract.AppConfiguration2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.navigation3.AppRouter
import app.core.NetworkState
import app.pdf.PdfData
import app.pdf.PdfType
import app.pdf.addViewPdf
import anc.booking.PurchaseContract
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.utils.anyMatch
import app.ui2.BaseViewModel

class AncillaryPaymentViewModel(
    private val account: AccountView,
    private val router: AppRouter,
    private val baggageInteractor: RalveNexView,
    private val payInteractor: PurchaseContract,
    private val bookingRepo: BookingState,
    private val analytics: AnalyticsService,
    private val connectivityMonitor: NetworkState,
    private val getBrandUseCase: GetBrandUseCase,
    private val appConfigurationRepo: AppConfiguration2,
) : BaseViewModel() {


    /**
     * Holds the latest mapped state; payAncillary and purchaseTicket read its totalPrice, so it
     * stays null until both interactor streams have emitted.
     */
    val stateLiveData = MutableLiveData<AncillaryBaggagesViewState>()

    val appBrand: AppBrand
        get() = getBrandUseCase()

    // Whether the current booking is a smart-split avia-railway one
    val payingLiveData = MutableLiveData<Boolean>(false)

    /**
     * Subscriptions are made here, so they live exactly as long as the view model.
     */
    init {
        // Paired with onPause in onCleared; the streams below depend on the interactor being
        // active.
        baggageInteractor.onResume()
        // combineLatest waits for one value from each source, then remaps on every change to
        // either offers or selection.
        add(
            Observables.combineLatest(baggageInteractor.baggages, baggageInteractor.selectionSubject)
                .map(AncillaryStateMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    stateLiveData.value = it
                }
        )
        // Interactor errors and payment errors reach the user the same way: they are logged and
        // shown in an error dialog.
        add(baggageInteractor.errorSubject
            .mergeWith(payInteractor.getError())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleError)
        )

        // No observeOn here, so the LiveData value is set on whatever thread the ticket state
        // emits on.
        add(
            bookingRepo.getTicketState()
                .map(SmartSplitResponsePredicate)
                .subscribeBy(
                    onError = PrintStackTraceReference,
                    onNext = {
                        payingLiveData.value = it
                    },
                )
        )
    }

    private fun handleError(e: Throwable) {
        analytics.logError(e)
        router.action("DIALOG_ERROR", e)
    }

    /**
     * The booking comes from payAncillary, and so do the card returned by the card screen and the
     * total price read before that screen opened.
     */
    private fun purchaseTicket(response: BaseTicketResponse, bankCard: BankCardData, price: Price) {
        if (stateLiveData.value?.totalPrice == null) {
            handleError(IllegalStateException("attempt to purchase with empty price"))
        }

        val selectedBaggages = baggageInteractor.getSelectedBaggages()
        val token = account.token
        // A missing token or selection means no purchase starts; that null result is reported as
        // an error below.
        val disposable = if (token == null || selectedBaggages == null) {
            null
        } else {
            trackPaymentMethod(response, selectedBaggages)
            payInteractor.purchase(bankCard, selectedBaggages, token, response, "baggage", price, baggageInteractor)
                // The order bought into goes back to the booking state, as the purchase's order checks hand it on, for the order screen.
                .andThen(bookingRepo.getBookingResponse(response.token!!).doOnSuccess(bookingRepo::setTicket).ignoreElement())
                // A failed payment already reaches handleError through payInteractor.getError().
                .subscribeBy(onError = {})
        }

        if (disposable == null) {
            handleError(IllegalStateException("token and selectedBaggages must not be null"))
        }
    }

    /**
     * Bookings that are not ExtendedBooking are logged with a null booking, and the payment type
     * is always acquiring.
     */
    private fun trackPaymentMethod(response: BaseTicketResponse, selectedBaggages: List<BaggageAncillary>) {
        analytics.sendBaggageSubmitValid(
            booking = response as? ExtendedBooking,
            products = selectedBaggages,
            paymentType = PaymentType.ACQUIRING.type,
        )
    }

    /**
     * Only the first option whose isSelected is true is re-selected; a null flag counts as
     * unselected, and nothing happens if no option matches.
     */
    fun restoreSelectedBaggage(notSpecifiedState: NotSpecifiedBaggageListViewItem) {
        notSpecifiedState.selectableBaggages.firstOrNull { it.isSelected == true }
            ?.let { option ->
                baggageInteractor.selectBaggage(notSpecifiedState.target, option.baggage)
            }
    }

    fun trackWebViewAction() {
        router.navigateTo(
            "WEB_VIEW_ACTIONS",
            if (appConfigurationRepo.appConfig.isWebViewEnabled) {
                306
            } else {
                301
            },
        )
    }

    fun trackWebViewCancel() {
        router.navigateTo("WEB_VIEW_ACTIONS", 318)
    }

    fun trackWebViewDone() {
        router.navigateTo("WEB_VIEW_ACTIONS", 328)
    }

    fun sendAncillaryPdf(ancPdfFile: AncillaryPdfFile) {
        // A cross-sale file opens the booking's multilingual tickets. Any other file opens the
        // ancillary order's own document by its order token.
        val (orderToken, type) =
            if (ancPdfFile.isCrossSale) {
                ancPdfFile.bookingToken.value to PdfType.PdfTypeMultilingualTickets
            } else {
                ancPdfFile.ancOrderToken.value to PdfType.PdfTypeCyrovia
            }

        // The PDF screen gets the token and language picked above, with the flag set to true.
        router.addViewPdf(
            PdfData(
                orderToken = orderToken,
                langCode = ancPdfFile.lang,
                type = type,
            ),
            true,
        )
    }

    override fun onCleared() {
        super.onCleared()
        baggageInteractor.onPause()
    }

    fun payAncillary() {
        // The network is checked first, so offline the user sees only the internet dialog and no
        // other check runs.
        if (!connectivityMonitor.isConnected) {
            router.action("DIALOG_INTERNET_REQUIRED")
            return
        }

        // With no mapped state or price yet, nothing happens and no error is shown.
        val totalPrice = stateLiveData.value?.totalPrice ?: return
        // The card screen gets no preset card, only the price to display.
        val params = mapOf(
            "PARAM_BANK_CARD" to null,
            "PARAM_PRICE" to stateLiveData.value?.totalPrice,
        )
        val currentBooking = bookingRepo.getTicket()
        if (currentBooking == null) {
            handleError(IllegalStateException("booking is null on pay ancillary"))
            return
        }

        // The card screen's result starts the purchase; the booking and price are the ones
        // captured before it opened.
        add(router.openAsync<BankCardData>("FILL_CARD", params).subscribe { bankCard ->
            purchaseTicket(currentBooking, bankCard!!, totalPrice)
        })
    }

    /**
     * Turns a pair of offers and selection into screen state. The total uses
     * PriceCalculator.findPrice and falls back to totalPrice when that returns null.
     */
    object AncillaryStateMapper :
        (Pair<AncillaryBaggageWithInfo, Map<OfferPosition.Target, AncBaggage>>) -> AncillaryBaggagesViewState {

        override fun invoke(pair: Pair<AncillaryBaggageWithInfo, Map<OfferPosition.Target, AncBaggage>>) =
            pair.let { (baggages, selection) ->
                val showMoreVisible = baggages.data.anyMatch(SmartSplitBaggagePredicate)
                val items = baggages.buildItems(selection)
                val totalPrice = PriceCalculator.findPrice(items) ?: PriceCalculator.totalPrice(items)
                AncillaryBaggagesViewState(
                    info = baggages.info,
                    isShowMoreVisible = showMoreVisible,
                    baggages = items,
                    totalPrice = totalPrice,
                )
            }

        /**
         * Returns true when the current order item, the first item of the baggage's order, or any
         * available product is postsale baggage. A missing order or item counts as false, so one
         * smart-split item makes "show more" visible.
         */
        object SmartSplitBaggagePredicate : (AncillaryItem.BaggageItem) -> Boolean {

            override fun invoke(baggage: AncillaryItem.BaggageItem): Boolean {
                val orderItem = baggage.currentOrderItem?.product
                val type = baggage.order?.orderItems?.firstOrNull()?.product

                val isOrderItemSmartSplit = orderItem?.let { it.isPostsaleBaggage() } ?: false
                val isOrderTypeSmartSplit = type?.let { it.isPostsaleBaggage() } ?: false
                val hasSmartSplitSegment = baggage.availableProducts.anyMatch(SmartSplitSegmentPredicate)

                return isOrderItemSmartSplit || isOrderTypeSmartSplit || hasSmartSplitSegment
            }

            object SmartSplitSegmentPredicate : (BaggageAncillary) -> Boolean {

                override fun invoke(it: BaggageAncillary) = it.isPostsaleBaggage()
            }
        }
    }

    /**
     * Used on each ticket state emission to fill payingLiveData.
     */
    object SmartSplitResponsePredicate : (BaseTicketResponse) -> Boolean {

        override fun invoke(it: BaseTicketResponse) = it.isSmartSplitAviaRailway
    }

    object PrintStackTraceReference : (Throwable) -> Unit {

        override fun invoke(p1: Throwable) {
            p1.printStackTrace()
        }
    }
}
