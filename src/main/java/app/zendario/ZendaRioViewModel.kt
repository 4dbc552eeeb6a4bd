/*
 * Runs a screen for choosing and buying a seat-position extra. Booking data, the chosen
 * across/along position and the airline names are combined into one view state, and the two index
 * setters change that position. The init block subscribes to four streams: interactor data, a
 * static "about" text, interactor errors and a smart-split flag from the booking state.
 * submitPayment passes the current selection to the purchase contract and navigates back, then
 * opens the card screen and buys the product with the card it returns.
 */
package app.zendario

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ancillary.ZendaRioAncillary.Position
import ancillary.ZendaRioAncillary.SeatAcross
import ancillary.ZendaRioAncillary.SeatAlong
import ancillary2.AncillaryZendaRioViewState
import ancillary5.AncillaryItem
import ancillary5.ZendaRioSelection
import anc.booking.PurchaseContract
import app.analytics8.AnalyticsService
import app.ext2.combineTriple
import app.ext2.toLiveData
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import booking.BookingState
import featureapi.FeatureApi
import registration.OnlineRegistrationDelegateBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import zendario.AirlineNamesProvider

class ZendaRioViewModel(
    private val router: AppRouter,
    zendaRioInteractor: OnlineRegistrationDelegateBase,
    private val payInteractor: PurchaseContract,
    private val analytics: AnalyticsService,
    staticTextsComponent: FeatureApi,
    private val currencyTool: PriceFormatter,
    getAirlinesWithPaidZendaRioUseCase: AirlineNamesProvider,
    private val bookingRepo: BookingState,
) : BaseViewModel() {
    /**
     * The position starts with default values, and the two index setters replace only one part of
     * it at a time.
     */
    private val formState = MutableLiveData(Position())
    private val bookingData = MutableLiveData<AncillaryItem.ZendaRioItem>()
    private val smartSplitAvailable = MutableLiveData<Boolean>()

    /**
     * A product is picked by comparing its position with the form's position. With no match, the
     * product, price and price text are all null. smartSplitAvailable is only read here and is not
     * a source, so a change to it alone does not produce a new state.
     */
    val uiState: LiveData<AncillaryZendaRioViewState> = combineTriple(bookingData, formState, getAirlinesWithPaidZendaRioUseCase.airlineNames().toLiveData())
        .map { (bookingData, selectedPos, airlinesList) ->
            val selA = bookingData.availableProducts.find { it.position == selectedPos }
            // The raw price becomes the state's totalPrice, while the formatted text goes to
            // totalPriceText.
            val selectedPlaceType = selA?.price
            val totalPrice = selA?.price?.let { currencyTool.formatPrice(it) }
            val isSmartSplitAvailable = (smartSplitAvailable.value == true)
            AncillaryZendaRioViewState(
                selectedZendaRioAnc = selA,
                totalPrice = selectedPlaceType,
                totalPriceText = totalPrice,
                airlines = airlinesList,
                isSmartSplitAviaRailway = isSmartSplitAvailable
            )
        }

    /**
     * Keeps the along part of the position and replaces only the across part. For example, an
     * index of 2 gives SeatAcross.fromIndex(3).
     */
    var firstSelectedIndex: Int = 0
        set(value) {
            field = value
            // Index 0 picks the first choice after ANY. formState starts as Position(), so copy
            // applies unless the value has been set to null.
            formState.value = formState.value?.copy(across = SeatAcross.fromIndex(value + 1))
        }

    fun openWebViewActions() {
        router.navigateTo("WEB_VIEW_ACTIONS", 302)
    }


    /**
     * One-shot events for the view, used only for opening the tag label sheet.
     */
    val actions = SingleLiveEvent<Action>()

    /**
     * The same as the first index, but it replaces only the along part of the position.
     */
    var secondSelectedIndex: Int = 0
        set(value) {
            field = value
            formState.value = formState.value?.copy(along = SeatAlong.fromIndex(value + 1))
        }

    val aboutText = SingleLiveEvent<String>()
    val errors = SingleLiveEvent<Throwable>()

    init {
        add(zendaRioInteractor
            .observeData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the first item is used. An empty list leaves the previous booking data in
                // place.
                it.data.firstOrNull()?.let { item -> bookingData.value = item }
            }, ::handleError))

        // Errors from this lookup go to the errors event instead of the error dialog.
        add(
            staticTextsComponent
                .navigationApi
                .getValue(
                    "flights.order.online_reg_service.about.v3"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        aboutText.value = it
                    },
                    {
                        errors.value = it
                    }
                )
        )

        // Interactor errors are logged and shown in the error dialog.
        add(
            zendaRioInteractor
                .observeErrors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handleError(it)
                }
        )

        // No observeOn is applied here, so onNext may run off the main thread, which is why
        // postValue is used. A null ticket state maps to false, and errors are only printed.
        add(
            bookingRepo
                .getTicketState()
                .map { it?.isSmartSplitAviaRailway == true }
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = { smartSplitAvailable.postValue(it) }
                )
        )
    }

    private fun handleError(e: Throwable) {
        analytics.logError(e)
        router.navigateTo("DIALOG_ERROR", e)
    }

    fun submitPayment() {
        // The selection is saved before any checks, so it is saved even when the method returns
        // early below.
        payInteractor.setState(
            ZendaRioSelection(
                uiState.value?.selectedZendaRioAnc,
                uiState.value?.totalPrice
            )
        )
        router.goBack()
        // The card the card screen gives pays for it in the order's current extras order; the order bought into then goes back
        // to the booking state, as the baggage purchase hands it on, for the order screen.
        val booking = bookingRepo.getTicket() ?: return
        val product = uiState.value?.selectedZendaRioAnc ?: return
        val price = uiState.value?.totalPrice ?: return
        // When a card is returned, the purchase must finish first. Then the booking is fetched
        // again by its token and stored with setTicket. Any failure in that chain goes to
        // handleError.
        router.openAsync<bankcard.BankCardData>("FILL_CARD", mapOf("PARAM_BANK_CARD" to null, "PARAM_PRICE" to price)).subscribe { card ->
            payInteractor.purchase(card, listOf(product), null, booking, "online_registration", price, null)
                .andThen(bookingRepo.getBookingResponse(booking.token!!).doOnSuccess(bookingRepo::setTicket).ignoreElement())
                .subscribe({}, ::handleError)
        }
    }

    fun openTagLabelSheet() {
        // The view handles this event by showing the tag label bottom sheet.
        actions.value = Action.OpenTagLabelBottomSheet
    }

    sealed interface Action {
        data object OpenTagLabelBottomSheet : Action
    }
}
