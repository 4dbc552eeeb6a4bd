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
import baggageusecases.GetBaggageProductsAndPrepickedUseCase
import baggageusecases.PrePickRalveNexUseCase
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
import itinerary.isReserved
import ru.TemplateAction
import app.ui.helpers.SingleLiveEvent
import livedata.toLiveData
import app.messages.MessageSource
import navigation.Router
import optional.None
import optional.Optional
import optional.toOptional
import app.format.PriceFormatter
import resources.R
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.sumOrZero
import ru.zenvinex.core.main.utils.mapOptional
import ru.zenvinex.core.main.utils.orPlaceholder
import app.core.text.Content
import app.core.text.Text
import app.booking.step.TravelDetailsStep
import app.traveller2.TravellerComponent
import app.traveller2.TravellerInputStore
import travellers.formatName
import app.ui2.BaseViewModel

class RalveNexPresenter @AssistedInject constructor(
    private val bookingEventReceiver: MessageSource<BaseSearchModel>,
    private val bookingRepo: BaseAction,
    private val itineraryRepo: TemplateAction,
    private val cartPublisherRepository: SearchResultsWriter,
    private val getBaggageProductsAndPrepickedUseCase: GetBaggageProductsAndPrepickedUseCase,
    private val selectableBaggageItemsCreator: BaggageItemBuilder,
    @Assisted val params: TravelDetailsStep,
    passengersSessionComponent: TravellerComponent,
    private val router: Router,
    private val currencyTool: PriceFormatter,
    private val appConfigurationRepo: AppConfiguration2,
    private val analyticsEventBroker: CarEventBus,
    private val prePickRalveNexUseCase: PrePickRalveNexUseCase,
) : BaseViewModel() {

    sealed interface BaggageScreenAction {
        data object OpenTagLabelInfoBottomSheet : BaggageScreenAction
    }

    @AssistedFactory
    interface PresenterFactory {
        fun create(params: TravelDetailsStep): RalveNexPresenter
    }

    private val actions = SingleLiveEvent<BaggageScreenAction>()
    val bagActions get() = actions
    private val passengersSession: TravellerInputStore = passengersSessionComponent.passengersSession()
    /**
     * Starts as None so combineLatest and the button stream emit at once, giving an empty list and
     * a hidden button until products load.
     */
    private val baggageProductsSubject = BehaviorSubject.createDefault<Optional<BaggageProductsSelectorInfo>>(None)

    // Booking status updates, starting with the current status, mapped to "seats already reserved".
    private val isBookingAlreadyReserved: Observable<Boolean> = bookingEventReceiver.messages
        .ofType<BookingStatusProvider>()
        .map { it.status }
        .startWith(Observable.fromCallable { currentBookingStatus() })
        .map { it >= Booking.BookingStatus.SEATS_RESERVED }

    val reservedState = MutableLiveData(false)
    /**
     * switchMap drops the product subscription whenever reservation state flips, so a reserved
     * booking always shows a hidden button regardless of later product updates.
     */
    private val buttonInfoSource = isBookingAlreadyReserved.switchMap { isReserved ->
        if (shouldShowReserved(isReserved)) {
            return@switchMap Observable.just(BaggageButtonInfo.empty())
        } else {
            baggageProductsSubject.map { selectorInfo ->
                val text = selectorInfo
                    .mapOptional(::createBtnText)
                    .mapOptional { BaggageButtonInfo.ofText(it) }
                    .toNullable()
                // No products loaded yet also yields a hidden button.
                text ?: BaggageButtonInfo.empty()

            }
        }
    }

    val buttonInfo: LiveData<BaggageButtonInfo> = buttonInfoSource.toLiveData()

    /**
     * distinctUntilChanged suppresses re-rendering when a status or product emission produces an
     * equal list.
     */
    private val combinedPassengerItems: Observable<List<Baggage>> = Observables.combineLatest(
        baggageProductsSubject,
        isBookingAlreadyReserved,
        ::combinePassengerItems,
    ).distinctUntilChanged()

    val passengerItems: LiveData<List<Baggage>> = combinedPassengerItems.toLiveData()

    init {
        // Each emission replaces the current selector info; the subscription is tied to this view
        // model's lifetime through add.
        add(
            getBaggageProductsAndPrepickedUseCase.execute(params)
                .subscribeBy(onNext = { baggageProductsSubject.onNext(it) })
        )
        // Read once at creation and only when an itinerary exists; otherwise reservedState stays
        // false.
        itineraryRepo.result?.let { reservedState.n(it.isReserved()) }
    }

    fun dismissTagLabelInfo() {
        this.actions.p(BaggageScreenAction.OpenTagLabelInfoBottomSheet)
    }

    fun confirmSelection() {
        // Pre-pick runs first so the cart read below reflects it.
        applyPrePick()
        // With no products loaded nothing is published, no event is sent and navigation stays on
        // this screen.
        baggageProductsSubject.value
            ?.toNullable()
            ?.cart
            ?.let {
                cartPublisherRepository.publish(it)
                sendSelectionChanged(it)
                router.back()
            }
    }

    fun addBaggageItem(baggageItem: SelectableBaggageItem) {
        // Taps before products load are ignored without an analytics event.
        val baggageSelectorInfoOptional = baggageProductsSubject.value
            ?.toNullable()
            ?: return
        sendBaggageItemEvent(baggageItem)
        // selectBaggage changes the held object in place; re-emitting it below is what makes
        // subscribers recompute.
        baggageSelectorInfoOptional.selectBaggage(
            baggageItem.passengerIndex,
            params.number,
            params.tripIndex,
            baggageItem.product?.id,
        )
        baggageProductsSubject.onNext(baggageSelectorInfoOptional.toOptional())
    }

    fun sendScreenEvent() {
        val itinerary = itineraryRepo.result ?: return
        val booking = bookingRepo.result ?: return
        analyticsEventBroker.post(
            BaggageOpenEvent(itinerary, booking)
        )
    }

    private fun sendBaggageItemEvent(baggageItem: SelectableBaggageItem) {
        val itinerary = itineraryRepo.result ?: return
        val booking = bookingRepo.result ?: return
        analyticsEventBroker.post(
            BaggageSelectEvent(
                itinerary,
                booking,
                BaggageItemRef(
                    params.number,
                    params.segment,
                    baggageItem,
                ),
            )
        )
    }

    /**
     * Sums only this step's records; an empty selection still formats as zero in the cart
     * currency.
     */
    private fun createBtnText(baggageState: BaggageProductsSelectorInfo): Text {
        return Text.ofResource(
            R.string.baggage_total_price,
            Content.ofString(
                filterBaggageRecords(baggageState.cart)
                    .map { it.price }
                    .sumOrZero(baggageState.cart.currency)
                    .let(currencyTool::formatPrice),
            ),
        )
    }

    private fun combinePassengerItems(
        baggageProductsSelectorInfo: Optional<BaggageProductsSelectorInfo>,
        isBookingAlreadyReserved: Boolean,
    ): List<Baggage> {
        val baggageProductsSelectorInfo = baggageProductsSelectorInfo.toNullable() ?: return emptyList()
        val baggageProducts = baggageProductsSelectorInfo.baggageProducts
        // groupBy only collects distinct passenger indices in first-seen order, giving one entry
        // per passenger.
        return baggageProducts
            .groupBy { it.passengerIndex }
            .map { (passengerIndex, _) ->
                if (shouldShowReserved(isBookingAlreadyReserved)) {
                    Baggage.Reserved(
                        passengerIndex = passengerIndex,
                        passengerName = passengerName(passengerIndex).orEmpty(),
                        baggageProducts = findRecordForPassenger(
                            cart = baggageProductsSelectorInfo.cart,
                            passengerIndex = passengerIndex,
                        )
                            ?.bags
                            .orEmpty(),
                    )
                } else {
                    Baggage.Available(
                        passengerIndex = passengerIndex,
                        passengerName = passengerName(passengerIndex).orPlaceholder(),
                        baggage = selectableBaggageItemsCreator.create(
                            baggageProductsSelectorInfo,
                            passengerIndex,
                            params.number,
                            params.tripIndex,
                        ),
                    )
                }
            }
    }

    /**
     * Returns null for an empty passenger so callers choose their own fallback.
     */
    private fun passengerName(passengerIndex: PassengerIndex): String? = passengersSession.passengers()
        .passenger(passengerIndex)
        .takeUnless { it.isEmpty() }
        ?.formatName(withId = true)

    /**
     * A record belongs to this step only when fare record, record index and trip index all match
     * the params.
     */
    private fun filterBaggageRecords(cart: Cart): List<BaggageProduct> =
        cart.products
            .filterIsInstance<BaggageProduct>()
            .filter { it.fareRecordId == params.fareRecordId && it.recordIndex == params.number }
            .filter { it.tripIndex == params.tripIndex }

    private fun findRecordForPassenger(
        cart: Cart,
        passengerIndex: PassengerIndex,
    ): BaggageProduct? {
        return filterBaggageRecords(cart)
            .firstOrNull { it.passengerIndex == passengerIndex }
    }

    /**
     * Without a booking the status counts as CREATED.
     */
    private fun currentBookingStatus(): Booking.BookingStatus = bookingRepo.result
        ?.status
        ?: Booking.BookingStatus.CREATED

    private fun shouldShowReserved(isReserved: Boolean): Boolean = when {
        // When the config allows baggage after reservation, the reserved view is never shown.
        appConfigurationRepo.config.allowBaggageAfterReservation() -> false
        else -> isReserved
    }

    private fun applyPrePick() {
        baggageProductsSubject.value
            ?.toNullable()
            ?.let { prePickRalveNexUseCase.execute(params, it) }
    }

    /**
     * Unlike the button total, the event carries every baggage product in the cart, not only this
     * step's.
     */
    private fun sendSelectionChanged(cart: Cart) {
        val itinerary = itineraryRepo.result ?: return
        val booking = bookingRepo.result ?: return
        analyticsEventBroker.post(
            BaggageSubmitEvent(
                itinerary,
                booking,
                RalveNex(
                    baggages = cart.products.filterIsInstance<BaggageProduct>(),
                    departure = params.travelInfo.departure,
                    arrival = params.travelInfo.arrival,
                ),
            ),
        )
    }
}
