/*
 * Drives the baggage selection screen for one traveller step. Selector info from the use case is
 * held in a BehaviorSubject, and two streams built from it and the reserved flag become the button
 * state and the per-passenger item list. A user pick changes the held selector and re-emits it, so
 * both streams rebuild. Continue applies the pre-pick reset, stores the cart, reports it through
 * the analytics view and navigates on; none of this happens before selector info has arrived.
 */
package baggage.selection2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import app.booking.step.TravelDetailsStep
import app.ext2.toLiveData
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.traveller2.TravellerComponent
import app.traveller2.TravellerInputStore
import app.traveller2.formatTravellerName
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import ancillary4.BaggageProduct
import baggage4.Baggage
import baggage4.SelectableBaggageItem
import baggage5.BaggageItemBuilder
import booking.baggage.BaggageRequest
import booking.baggage.RalveNex
import cart.Cart
import feature.callbacks.ProgressView
import optional.None
import optional.Optional
import optional.OptionalFactory
import order.results.SearchResultsWriter
import repository.Step1TicketRepo
import resources.StringResources
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.sumOrZero
import ru.zenvinex.core.main.utils.map
import ru.zenvinex.core.main.utils.nullIfBlank
import app.core.text.Content
import app.core.text.Text
import baggage.selector.BaggageProductsSelectorInfo
import baggage.selector.BaggageProductsSelectorUseCase
import baggage.selector.BaggageZeroSelectionUpdater
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class BaggageSelectorViewModel(
    step1TicketRepo: Step1TicketRepo,
    private val cartPublisherRepository: SearchResultsWriter,
    private val getBaggageProductsAndPrepickedUseCase: BaggageProductsSelectorUseCase,
    private val selectableBaggageItemsCreator: BaggageItemBuilder,
    val params: TravelDetailsStep,
    passengersSessionComponent: TravellerComponent,
    private val router: AppRouter,
    private val currencyTool: PriceFormatter,
    private val step1BaggageAnalytics: ProgressView,
    private val appConfigurationRepo: AppConfiguration2,
    private val prePickRalveNexUseCase: BaggageZeroSelectionUpdater,
) : BaseViewModel() {

    /**
     * One-shot UI events delivered through events; its only member opens the tag label info bottom
     * sheet.
     */
    interface BaggageSelectorEvent {
        data object OpenTagLabelInfoBottomSheet : BaggageSelectorEvent
    }

    private val passengersComponent: TravellerInputStore = passengersSessionComponent.inputStore
    private val reservedStream: Observable<Boolean> = step1TicketRepo.observeReserved()

    /**
     * Starts as None so screenState and baggageItems can emit before the use case delivers, giving
     * a hidden button and an empty list.
     */
    private val baggageProductsSelectorInfoSubject: BehaviorSubject<Optional<BaggageProductsSelectorInfo>> =
        BehaviorSubject.createDefault(None)

    /**
     * Fed in init from the step ticket's smart-split flag, not from reservedStream; it starts as
     * false.
     */
    val reservedState: MutableLiveData<Boolean> = MutableLiveData(false)

    val events: SingleLiveEvent<BaggageSelectorEvent> = SingleLiveEvent<BaggageSelectorEvent>()

    /**
     * switchMap drops the previous inner stream whenever the reserved flag changes. A reserved
     * view shows a hidden button; otherwise each selector value becomes a visible button with the
     * price text, or a hidden one while the value is None.
     */
    val screenState: LiveData<BaggageButtonState> = reservedStream
        .switchMap { isReserved ->
            if (shouldUseReservedView(isReserved)) {
                Observable.just(BaggageButtonState.empty())
            } else {
                baggageProductsSelectorInfoSubject
                    .map { optionalInfo ->
                        optionalInfo.map(::createBtnText)
                            .map { BaggageButtonState.visible(it) }
                            .valueOrNull() ?: BaggageButtonState.empty()
                    }
            }
        }
        .toLiveData()

    /**
     * Rebuilt from the selector info and the reserved flag; distinctUntilChanged suppresses a list
     * equal to the one just emitted.
     */
    val baggageItems: LiveData<List<Baggage>> = Observable
        .q(
            baggageProductsSelectorInfoSubject,
            reservedStream,
        ) { t1, t2 -> buildPassengerItems(t1, t2) }
        .distinctUntilChanged()
        .toLiveData()

    /**
     * Sums the prices of this step's baggage products in the cart currency and formats the total
     * into the select label. For example, bags of 500 and 700 give a label carrying the formatted
     * 1200.
     */
    private fun createBtnText(baggageState: BaggageProductsSelectorInfo): Text {
        val cost = baggageState.cart.filterBaggageRecords()
            .map { it.price }
            .sumOrZero(baggageState.cart.currency)

        return Text.ofContent(
            StringResources.select,
            Content.ofString(currencyTool.formatPrice(cost))
        )
    }

    private fun buildPassengerItems(
        baggageProductsSelectorInfo: Optional<BaggageProductsSelectorInfo>,
        isBookingAlreadyReserved: Boolean,
    ): List<Baggage> {
        // No selector info yet gives an empty list.
        val baggageState = baggageProductsSelectorInfo.valueOrNull() ?: return emptyList()

        // Yields one entry per distinct quantity value, with that value used as the passenger
        // index. The reserved flag, after the configuration switch, decides between Reserved and
        // Available.
        return baggageState.baggageProducts
            .groupBy { it.quantity }
            .map { (passengerIndex, _) ->
                if (shouldUseReservedView(isBookingAlreadyReserved)) {
                    // Reserved entries use an empty name when none is known and list the bags
                    // found in the cart. Available entries keep null for a blank name and get
                    // selectable items built for this step's number and trip index.
                    Baggage.Reserved(
                        passengerIndex = passengerIndex,
                        name = getPassengerFullName(passengerIndex.value).orEmpty(),

                        // for reserved bookings
                        products = findPassengerBaggage(baggageState.cart, passengerIndex)?.bags.orEmpty(),
                    )
                } else Baggage.Available(
                    passengerIndex = passengerIndex,
                    name = getPassengerFullName(passengerIndex.value).nullIfBlank(),
                    items = selectableBaggageItemsCreator.buildBaggageItems(
                        baggageProductsSelectorInfo = baggageState,
                        passengerIndex = passengerIndex.value,
                        ticketIndex = params.number,
                        tripIndex = params.tripIndex
                    )
                )
            }
    }

    private fun getPassengerFullName(passengerIndex: Int): String? {
        // Looks the passenger up by position in the input store group. Empty data yields null, so
        // each caller picks its own fallback.
        val passengerData = passengersComponent.group[passengerIndex]

        if (passengerData.isEmpty) return null

        return formatTravellerName(passengerData, lastNameFirst = true)
    }

    // Baggage products of the cart that belong to this step's record and trip
    private fun Cart.filterBaggageRecords(): List<BaggageProduct> {
        // A product must match both the step's fareRecordId and, by passenger index, the step's
        // number before the trip filter applies.
        return items
            .filterIsInstance<BaggageProduct>()
            .filter { (it.fareRecordId == params.fareRecordId && it.passengerIndex == params.number) }
            .filter { it.tripIndex == params.tripIndex }
    }

    private fun findPassengerBaggage(cart: Cart, passengerIndex: PassengerIndex): BaggageProduct? {
        // Returns the first of this step's products whose quantity equals the given index, or null
        // when none does.
        return cart
            .filterBaggageRecords()
            .find { it.quantity == passengerIndex }
    }

    // The reserved view is never used while the configuration disables it
    private fun shouldUseReservedView(isReserved: Boolean): Boolean {
        // The configuration is read on every call, so the switch applies to each new reserved
        // value.
        return if (appConfigurationRepo.appConfig.isBaggageReservedDisabled) {
            false
        } else {
            isReserved
        }
    }

    private fun applyPrePickSelection() {
        // Acts only when selector info is present; it hands the step and the held selector to
        // resetZeroSelections.
        baggageProductsSelectorInfoSubject.getValue()
            ?.valueOrNull()
            ?.let { baggageSelector ->
                prePickRalveNexUseCase.resetZeroSelections(params, baggageSelector)
            }
    }

    init {
        // Each selector info from the use case is passed to the subject's e, and the subscription
        // is handed to add.
        add(
            getBaggageProductsAndPrepickedUseCase.observeBaggageSelector(params)
                .subscribeBy(onNext = baggageProductsSelectorInfoSubject::e)
        )

        // Maps the step ticket to its smart-split flag, false when there is no ticket, and posts
        // the flag to reservedState. Errors are only printed.
        add(
            step1TicketRepo.observeStep1Ticket()
                .F0 { it.valueOrNull()?.isSmartSplitAviaRailway ?: false }
                .W()
                .subscribeBy(
                    onNext = reservedState::postValue,
                    onError = Throwable::printStackTrace,
                )
        )
    }

    fun trackScreenShown() {
        step1BaggageAnalytics.hideProgress()
    }

    fun openTagLabelInfo() {
        events.value = BaggageSelectorEvent.OpenTagLabelInfoBottomSheet
    }

    fun onContinueClicked() {
        // The pre-pick reset runs before the cart is read, so what is stored and reported comes
        // after it.
        applyPrePickSelection()
        baggageProductsSelectorInfoSubject.getValue()
            ?.valueOrNull()
            ?.cart
            ?.let { cart ->
                cartPublisherRepository.storeResult(cart)

                // Analytics receive every baggage product in the cart, not only this step's, plus
                // the departure and arrival codes from the step's travel info.
                step1BaggageAnalytics.showDetails(
                    ralveNex = RalveNex(
                        baggage = cart.items.filterIsInstance<BaggageProduct>(),
                        departureAirportCode = params.travelInfo.departureCode,
                        arrivalAirportCode = params.travelInfo.arrivalCode
                    )
                )

                // Navigation comes only after the cart has been stored and reported.
                router.goNext()
            }
    }

    fun onBaggageItemSelected(baggageItem: SelectableBaggageItem) {
        // Ignored until selector info exists; otherwise the change is reported first, then applied
        // to the held selector.
        baggageProductsSelectorInfoSubject.getValue()?.valueOrNull()?.let { baggageSelector ->
            step1BaggageAnalytics.showChanges(
                value = BaggageRequest(
                    passenger = params.number,
                    ticketIndex = params.getTripIndexValue(),
                    baggageItem = baggageItem,
                )
            )

            // Changes the held selector in place; an item without an offer passes a null offer id.
            baggageSelector.updateSelection(
                passengerIndex = baggageItem.passengerIndex,
                ticketIndex = params.number,
                tripIndex = params.tripIndex,
                selectionOfferId = baggageItem.baggageOffer?.id,
            )
            // Re-emitting the same selector is what makes screenState and baggageItems recompute;
            // without this call the new choice would not reach the screen.
            baggageProductsSelectorInfoSubject.onNext(OptionalFactory.of(baggageSelector))
        }
    }

    /**
     * Creates a view model for a given step; params is the only argument supplied per instance.
     */
    interface BaggageSelectorFactory {
        fun create(params: TravelDetailsStep): BaggageSelectorViewModel
    }
}
