/*
 * Builds the list of travel-details items for the first booking step, publishes it as LiveData and
 * reacts to booking events. Baggage products, the present cart result, the current fare state, the
 * zero-baggage selections, traveller input and railway state are combined with combineLatest. They
 * are passed, together with the itinerary and booking results, to the items builder, and the
 * section becomes visible with the first list. A second subscription handles booking messages on
 * the main thread. A failed fare search leads back to the main screen, and newly created fares may
 * open a price-change dialog, with analytics posted when the dialog is shown and when a choice is
 * made.
 */
package app.booking7

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import app.booking.analytics2.PriceChangeClickEvent
import app.booking.analytics2.PriceChangeShowEvent
import app.format.PriceFormatter
import app.messages.MessageSource
import app.passengers.SearchSessionCoordinator
import app.search.state.FareSearchState
import app.search.state.FareSelected
import app.search.state.FaresCreated
import app.selection2.SelectionStore
import app.state2.Maybe
import optional.Some
import app.travel.state.Step1TravelDetailsState as TravelDetailsState
import app.ui.state.StatefulController
import action.BaseAction
import ancillary4.BaggageProduct
import cart.Cart
import booking5.BookingState
import booking5.RequestType
import ru.TemplateAction
import logging.ErrorLogger
import railway.analytics.CarEventBus
import baggage6.BaggageItemsBuilder
import app.orders.di.OrdersComponent
import app.traveller2.TravellerComponent
import core.result.Deferred
import passenger2.FilledPassenger
import app.navigation10.AuthNavigator
import optional.Optional
import optional.of
import order.results.ProductSearchApi
import order.results.ProductCollectionHolder as ProductsState
import order.results.SearchResultsSource
import search.model.BaseSearchModel as BookingEvent
import app.ui2.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class Step1ViewModel(
    private val bookingEventReceiver: MessageSource<BookingEvent>,
    private val step1Router: AuthNavigator,
    private val travelDetailsMapper: BaggageItemsBuilder,
    private val productsRepository: ProductSearchApi,
    private val cartRepository: SearchResultsSource,
    private val itineraryRepository: TemplateAction,
    private val aviaFaresRepository: StatefulController,
    private val bookingRepository: BaseAction,
    private val errorLogger: ErrorLogger,
    private val appConfigurationRepo: AppConfiguration2,
    private val currencyTool: PriceFormatter,
    private val restartSearchUseCase: SearchSessionCoordinator,
    private val analyticsEventBroker: CarEventBus,
    private val step1AdditionalBaggageRepository: SelectionStore,
    private val passengersSessionComponent: TravellerComponent,
    private val railwayComponent: OrdersComponent,
) : BaseViewModel() {

    /**
     * Hidden and empty until the combined stream first emits.
     */
    private val stateSubject: MutableLiveData<TravelDetailsState> = MutableLiveData(
        TravelDetailsState(
            isVisible = false,
            detailsItems = emptyList()
        )
    )
    val state: LiveData<TravelDetailsState> = stateSubject

    private val zeroBaggageSelectedSet = step1AdditionalBaggageRepository.observeSelections()

    /**
     * The travellers as typed in: the group is read afresh from the store on each change.
     */
    private val travellersReadyState = passengersSessionComponent.inputStore.updates
        .startWith(Unit)
        .map { passengersSessionComponent.inputStore.group }

    /**
     * The railway booking's state: empty until it is ready, so a train's card is built without it until then.
     */
    private val railwayStateProducer = railwayComponent.navigation.getStateChanges()
        .map { of((it as? Deferred.Ready)?.data) }

    init {
        // Only list states pass, so other product states never reach the builder and the last list
        // stays shown.
        val productsObservable: Observable<ProductsState.ListProducts<*>> = productsRepository
            .observeProducts(BaggageProduct::class.java)
            .ofType(ProductsState.ListProducts::class.java)
        // Only present cart results pass, and the destructuring in the combiner takes the cart out
        // of them.
        val cartObservable: Observable<Maybe.Present<*>> = cartRepository
            .observeResults()
            .ofType(Maybe.Present::class.java)
        // The fare state is read from the repository when a fare is selected or fares are created.
        // It is also read once at subscription, so a state that already exists is used without
        // waiting for a message.
        val aviaFareChangeObservable: Observable<Optional<FareSearchState>> = bookingEventReceiver
            .messages
            .filter { it is FareSelected || it is FaresCreated }
            .map { of(aviaFaresRepository.getState()) }
            .startWith(Observable.fromCallable { of(aviaFaresRepository.getState()) })
        // Empty optionals are dropped, so no items are built until a fare state exists.
        val aviaFareObservable = aviaFareChangeObservable.ofType(Some::class.java).map { it.value as FareSearchState }

        // Emits only after all six sources have emitted, then again on any change. The itinerary
        // and booking results are read at that moment and must already be set.
        Observable.combineLatest(
            productsObservable,
            cartObservable,
            aviaFareObservable,
            zeroBaggageSelectedSet,
            travellersReadyState,
            railwayStateProducer,
        ) { products, (cart), aviaFares, zeroBaggageSelectedSet, travellers, railwayState ->
            travelDetailsMapper
                .createBaggageItems(
                    itinerary = itineraryRepository.result!!,
                    booking = bookingRepository.result!!,
                    aviaFares = aviaFares,
                    baggageOffers = products.products as Collection<BaggageProduct>,
                    cart = cart as Cart,
                    zeroBaggageSelectedSet = zeroBaggageSelectedSet,
                    travellersReadyState = travellers,
                    railwayState = railwayState.toNullable(),
                    // A train's seats are chosen once its travellers are handed on filled (named and born).
                    isGroupValid = railwayState.toNullable()?.passengers?.all { it is FilledPassenger } == true,
                )
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The first built list makes the section visible.
                stateSubject.value = TravelDetailsState(true, it)
            }
            .subscribe()
            .add()

        // A handler error is logged and the stream is resubscribed through retry, so later booking
        // messages are still handled.
        bookingEventReceiver.messages
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::handlerEvents)
            .doOnError(errorLogger::logException)
            .retry()
            .subscribe()
            .add()
    }

    private fun showPriceDialog() {
        // The dialog can be switched off by the app configuration flag.
        if (!appConfigurationRepo.appConfig.isPriceChangeDialogEnabled) return

        // Called only after FaresCreated, when the repository is expected to hold a state.
        val aviaFareSearchState: FareSearchState = aviaFaresRepository.getState()!!

        // No price difference means no dialog.
        val priceDiff = aviaFareSearchState.getPriceDifference() ?: return

        // An unchanged price shows nothing and posts no analytics.
        if (priceDiff.difference.amount == 0L) return

        // For example, a search price of 10000 with a difference of 1500 gives 11500, and a
        // difference of -500 gives 9500.
        val totalPrice = priceDiff.searchPrice + priceDiff.difference

        val searchPrice = currencyTool.formatPrice(priceDiff.searchPrice, true)
        val actualPrice = currencyTool.formatPrice(totalPrice, true)

        // Read once and captured by the dialog callbacks, so the click events report the same
        // itinerary, booking and prices as the show event.
        val itinerary = itineraryRepository.result!!
        val booking = bookingRepository.result!!

        analyticsEventBroker.post(
            PriceChangeShowEvent(
                itinerary,
                booking,
                oldPrice = priceDiff.searchPrice,
                newPrice = totalPrice,
            )
        )

        // A price rise offers a new search or continuing, while a drop offers only continuing. In
        // both cases the chosen action posts a click event.
        if (priceDiff.difference.amount > 0) {
            step1Router.showPriceChangeWithSearchDialog(
                oldPriceText = searchPrice,
                newPriceText = actualPrice,
                newSearchAction = {
                    analyticsEventBroker.post(
                        PriceChangeClickEvent(
                            itinerary = itinerary,
                            booking = booking,
                            oldPrice = priceDiff.searchPrice,
                            newPrice = totalPrice,
                            action = PriceChangeClickEvent.PriceChangeAction.REPEAT_SEARCH,
                        )
                    )
                    restartSearchUseCase.sessionFlow()
                },
                continueAction = {
                    analyticsEventBroker.post(
                        PriceChangeClickEvent(
                            itinerary = itinerary,
                            booking = booking,
                            oldPrice = priceDiff.searchPrice,
                            newPrice = totalPrice,
                            action = PriceChangeClickEvent.PriceChangeAction.CONTINUE,
                        )
                    )
                },
            )
        } else {
            step1Router.showPriceChangeDialog(
                oldPriceText = searchPrice,
                newPriceText = actualPrice,
                continueAction = {
                    analyticsEventBroker.post(
                        PriceChangeClickEvent(
                            itinerary = itinerary,
                            booking = booking,
                            oldPrice = priceDiff.searchPrice,
                            newPrice = totalPrice,
                            action = PriceChangeClickEvent.PriceChangeAction.CONTINUE,
                        )
                    )
                },
            )
        }
    }

    /**
     * The two checks are independent. A failed fare search returns to the main screen, and newly
     * created fares may show the price dialog.
     */
    private fun handlerEvents(event: BookingEvent) {
        if (event is BookingState.FailedState && event.requestType == RequestType.SEARCH_FARE) {
            step1Router.showMainScreen()
        }
        if (event is FaresCreated) {
            showPriceDialog()
        }
    }

}
