/*
 * Drives the baggage selection screen for the trip segment described by params. On creation the
 * products use case fills a BehaviorSubject with selector info, and every screen stream is derived
 * from it. Each stream combines that info with a booking-status flag. While reserved (unless
 * config allows baggage after reservation), the button hides and passengers show their already
 * booked bags. Otherwise the button shows a total price and passengers get selectable items.
 * addBaggageItem changes the shared selector info and re-emits it, while confirmSelection
 * pre-picks, stores the cart, posts analytics and navigates back.
 */
package baggage.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ancillary4.BaggageProduct
import railway.analytics.CarEventBus
import booking.baggage.BaggageItemRef
import booking.baggage.RalveNex
import baggage5.BaggageItemBuilder
import baggage4.Baggage
import baggage4.SelectableBaggageItem
import baggage.selector.BaggageProductsSelectorInfo
import baggage.helper.HostHelper
import baggage.helper.TextureHelper
import booking5.Booking
import booking5.BookingStatusProvider
import app.booking.analytics2.BaggageOpenEvent
import app.booking.analytics2.BaggageSelectEvent
import app.booking.analytics2.BaggageSubmitEvent
import search.model.BaseSearchModel
import action.BaseAction
import cart.Cart
import order.results.SearchResultsWriter
import api.contract.AppConfiguration2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import ru.TemplateAction
import app.ui.helpers.SingleLiveEvent
import app.ext2.toLiveData
import app.messages.MessageSource
import navigation.Router
import optional.None
import optional.Optional
import app.format.PriceFormatter
import resources.R
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.sumOrZero
import app.core.text.Content
import app.core.text.Text
import app.booking.step.TravelDetailsStep
import app.traveller2.TravellerComponent
import app.traveller2.TravellerInputStore
import app.traveller2.formatTravellerName
import isocodes.CurrencyCode
import optional.OptionalFactory
import ru.zenvinex.core.main.model.RecordIndex
import app.ui2.BaseViewModel

/**
 * Built through PresenterFactory: params is supplied per screen, and every other dependency comes
 * from the injection graph.
 */
class RalveNexPresenter @AssistedInject constructor(
    private val bookingEventReceiver: MessageSource<BaseSearchModel>,
    private val bookingRepo: BaseAction,
    private val itineraryRepo: TemplateAction,
    private val cartPublisherRepository: SearchResultsWriter,
    private val getBaggageProductsAndPrepickedUseCase: HostHelper,
    private val selectableBaggageItemsCreator: BaggageItemBuilder,
    @Assisted val params: TravelDetailsStep,
    passengersSessionComponent: TravellerComponent,
    private val router: Router,
    private val currencyTool: PriceFormatter,
    private val appConfigurationRepo: AppConfiguration2,
    private val analyticsEventBroker: CarEventBus,
    private val prePickRalveNexUseCase: TextureHelper,
) : BaseViewModel() {

    sealed interface BaggageScreenAction {
        data object OpenTagLabelInfoBottomSheet : BaggageScreenAction
    }

    @AssistedFactory
    interface PresenterFactory {
        fun create(params: TravelDetailsStep): RalveNexPresenter
    }

    /**
     * bagActions returns this same object, so observers receive whatever dismissTagLabelInfo posts
     * here.
     */
    private val actions = SingleLiveEvent<BaggageScreenAction>()
    val bagActions get() = actions
    /**
     * The traveller input store is read once at construction and used only for passenger names.
     */
    private val passengersSession: TravellerInputStore = passengersSessionComponent.inputStore
    /**
     * Starts as None so the derived streams emit before products load, giving a hidden button and
     * an empty passenger list.
     */
    private val baggageProductsSubject = BehaviorSubject.createDefault<Optional<BaggageProductsSelectorInfo>>(None)

    // Booking status updates, starting with the current status, mapped to "seats already reserved".
    private val isBookingAlreadyReserved: Observable<Boolean> = bookingEventReceiver.messages
        .ofType<BookingStatusProvider>()
        .map { it.status }
        .startWith(Observable.fromCallable { currentBookingStatus() })
        .map { it >= Booking.BookingStatus.SEATS_RESERVED }

    /**
     * Starts false and is written only in init, from the itinerary result's isSmart, and only when
     * that result exists.
     */
    val reservedState = MutableLiveData(false)
    /**
     * switchMap drops the inner stream whenever the reserved flag changes. In reserved mode the
     * button is hidden whatever the products are. Otherwise each selector emission is priced, and
     * None falls back to a hidden button.
     */
    private val buttonInfoSource = isBookingAlreadyReserved.switchMap { isReserved ->
        if (shouldShowReserved(isReserved)) {
            return@switchMap Observable.just(BaggageButtonInfo.empty())
        } else {
            baggageProductsSubject.map { selectorInfo ->
                val text = selectorInfo.toNullable()
                    ?.let { BaggageButtonInfo.ofText(createBtnText(it)) }
                text ?: BaggageButtonInfo.empty()

            }
        }
    }

    val buttonInfo: LiveData<BaggageButtonInfo> = buttonInfoSource.toLiveData()

    /**
     * combineLatest needs both sources to have emitted, which happens at once because of the
     * subject default and the startWith. distinctUntilChanged suppresses rebuilt lists that are
     * equal to the previous one.
     */
    private val combinedPassengerItems: Observable<List<Baggage>> = Observables.combineLatest(
        baggageProductsSubject,
        isBookingAlreadyReserved,
        ::combinePassengerItems,
    ).distinctUntilChanged()

    val passengerItems: LiveData<List<Baggage>> = combinedPassengerItems.toLiveData()

    init {
        // Every emission from the use case replaces the subject value, which recomputes both the
        // button and the passenger list.
        add(
            getBaggageProductsAndPrepickedUseCase.execute(params)
                .subscribeBy(onNext = { baggageProductsSubject.onNext(it) })
        )
        itineraryRepo.result?.let { reservedState.value = it.isSmart }
    }

    /**
     * Posts OpenTagLabelInfoBottomSheet to bagActions observers.
     */
    fun dismissTagLabelInfo() {
        this.actions.value = BaggageScreenAction.OpenTagLabelInfoBottomSheet
    }

    /**
     * Pre-pick runs first, so the cart read afterwards reflects it. If no info is loaded or the
     * cart is null, nothing is stored, no event is sent and the screen stays open.
     */
    fun confirmSelection() {
        applyPrePick()
        baggageProductsSubject.value
            ?.toNullable()
            ?.cart
            ?.let {
                cartPublisherRepository.storeResult(it)
                sendSelectionChanged(it)
                router.back()
            }
    }

    /**
     * Does nothing before products load. The analytics event is posted before the selection
     * changes. updateSelection modifies the shared object, which is re-wrapped and re-emitted so
     * subscribers rebuild. A null offer id is passed through as is.
     */
    fun addBaggageItem(baggageItem: SelectableBaggageItem) {
        val baggageSelectorInfoOptional = baggageProductsSubject.value
            ?.toNullable()
            ?: return
        sendBaggageItemEvent(baggageItem)
        baggageSelectorInfoOptional.updateSelection(
            baggageItem.passengerIndex,
            RecordIndex(params.number),
            params.tripIndex,
            baggageItem.baggageOffer?.id,
        )
        baggageProductsSubject.onNext(OptionalFactory.of(baggageSelectorInfoOptional))
    }

    /**
     * Sent only when both the itinerary and booking results exist; otherwise it is silently
     * skipped.
     */
    fun sendScreenEvent() {
        val itinerary = itineraryRepo.result ?: return
        val booking = bookingRepo.result ?: return
        analyticsEventBroker.post(
            BaggageOpenEvent(itinerary, booking)
        )
    }

    /**
     * Uses the same guard as the screen event. The reference combines params.number, the product
     * trip index value and the tapped item.
     */
    private fun sendBaggageItemEvent(baggageItem: SelectableBaggageItem) {
        val itinerary = itineraryRepo.result ?: return
        val booking = bookingRepo.result ?: return
        analyticsEventBroker.post(
            BaggageSelectEvent(
                itinerary,
                booking,
                BaggageItemRef(
                    params.number,
                    params.productTripIndex.value,
                    baggageItem,
                ),
            )
        )
    }

    /**
     * Sums the prices of the cart products that belong to this screen's passenger and trip.
     * sumOrZero uses the cart currency, so no matches yields zero in that currency. For example,
     * matches priced 10 and 15 give 25, which is formatted into baggage_total_price.
     */
    private fun createBtnText(baggageState: BaggageProductsSelectorInfo): Text {
        return Text.ofResource(
            R.string.baggage_total_price,
            Content.ofString(
                filterBaggageRecords(baggageState.cart)
                    .map { it.price }
                    .sumOrZero(CurrencyCode(baggageState.cart.currency))
                    .let(currencyTool::formatPrice),
            ),
        )
    }

    /**
     * Produces one entry per distinct quantity value, in first-seen order, using that value as the
     * passenger index; the group contents are ignored. For example, quantities 0, 0, 1 give
     * entries for indexes 0 and 1. Reserved entries take bags from the matching cart record, or an
     * empty list. Available entries get selectable items built from the whole selector info.
     */
    private fun combinePassengerItems(
        baggageProductsSelectorInfo: Optional<BaggageProductsSelectorInfo>,
        isBookingAlreadyReserved: Boolean,
    ): List<Baggage> {
        val baggageProductsSelectorInfo = baggageProductsSelectorInfo.toNullable() ?: return emptyList()
        val baggageProducts = baggageProductsSelectorInfo.baggageProducts
        return baggageProducts
            .groupBy { PassengerIndex(it.quantity) }
            .map { (passengerIndex, _) ->
                if (shouldShowReserved(isBookingAlreadyReserved)) {
                    Baggage.Reserved(
                        passengerIndex = passengerIndex,
                        passengerName = passengerName(passengerIndex).orEmpty(),
                        bags = findRecordForPassenger(
                            cart = baggageProductsSelectorInfo.cart,
                            passengerIndex = passengerIndex,
                        )
                            ?.bags
                            .orEmpty(),
                    )
                } else {
                    Baggage.Available(
                        passengerIndex = passengerIndex,
                        passengerName = passengerName(passengerIndex),
                        baggage = selectableBaggageItemsCreator.buildBaggageItems(
                            baggageProductsSelectorInfo,
                            passengerIndex.value,
                            params.number,
                            params.tripIndex,
                        ),
                    )
                }
            }
    }

    /**
     * Returns null when the traveller at that index is empty. The reserved branch turns that null
     * into an empty string, and the available branch keeps it.
     */
    private fun passengerName(passengerIndex: PassengerIndex): String? = passengersSession.group
        .getTraveller(passengerIndex.value)
        .takeUnless { it.isEmpty }
        ?.formatTravellerName(upperFirstChar = true)

    /**
     * Keeps baggage products whose fare record, passenger index value and trip index all match
     * params; passenger index is compared with params.number.
     */
    private fun filterBaggageRecords(cart: Cart): List<BaggageProduct> =
        cart.effectiveItems
            .filterIsInstance<BaggageProduct>()
            .filter { it.fareRecordId == params.fareRecordId && it.passengerIndex.value == params.number }
            .filter { it.tripIndex == params.tripIndex }

    /**
     * Returns the first filtered record whose quantity equals the passenger index value, or null
     * if none matches.
     */
    private fun findRecordForPassenger(
        cart: Cart,
        passengerIndex: PassengerIndex,
    ): BaggageProduct? {
        return filterBaggageRecords(cart)
            .firstOrNull { it.quantity == passengerIndex.value }
    }

    /**
     * Falls back to CREATED when no booking result exists yet.
     */
    private fun currentBookingStatus(): Booking.BookingStatus = bookingRepo.result
        ?.bookingStatus
        ?: Booking.BookingStatus.CREATED

    /**
     * The config flag overrides the booking state: when it allows baggage after reservation, the
     * reserved view is never shown.
     */
    private fun shouldShowReserved(isReserved: Boolean): Boolean = when {
        appConfigurationRepo.config.allowBaggageAfterReservation() -> false
        else -> isReserved
    }

    /**
     * Does nothing when no selector info is loaded; otherwise the use case gets both params and
     * the current info.
     */
    private fun applyPrePick() {
        baggageProductsSubject.value
            ?.toNullable()
            ?.let { prePickRalveNexUseCase.execute(params, it) }
    }

    /**
     * Reports every baggage product in the cart's effective items, not just this passenger's,
     * together with the departure and arrival codes from params.
     */
    private fun sendSelectionChanged(cart: Cart) {
        val itinerary = itineraryRepo.result ?: return
        val booking = bookingRepo.result ?: return
        analyticsEventBroker.post(
            BaggageSubmitEvent(
                itinerary,
                booking,
                RalveNex(
                    selectedBaggageProducts = cart.effectiveItems.filterIsInstance<BaggageProduct>(),
                    departureCode = params.travelInfo.departureCode,
                    arrivalCode = params.travelInfo.arrivalCode,
                ),
            ),
        )
    }
}
