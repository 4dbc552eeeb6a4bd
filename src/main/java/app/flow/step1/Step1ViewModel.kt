/*
 * Builds the travel-details screen state for step one of a booking flow from config, ticket,
 * tariff, read-only flag, baggage products, cart, traveller readiness, railway state and baggage
 * pre-selections. Nothing reaches state until observeTravelDetails is called, which registers the
 * subscription through add. On each emission buildTravelDetails runs and hands card building to an
 * ItineraryItemsBuilder. A null result is dropped, so state keeps its last posted value.
 */
package app.flow.step1

import airlines.AirlinesRepo
import ancillary4.BaggageProduct
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.avia.tariff.Step1TariffObservableProvider
import app.avia.tariff.TariffRecordUpdater
import ralvenex.BaggagePreSelection
import ralvenex.RalveNexStore
import app.ui2.BaseViewModel
import feature.callbacks.FormCallbacks
import feature.callbacks.ProgressView
import cart.Cart
import app.cart3.CartFareRemover
import cartstate.CartResult
import config.ConfigRepository
import app.format.PriceFormatter
import core.result.Deferred
import app.booking.baggage.ItineraryItemsBuilder
import app.navigation3.AppRouter
import optional.OptionalFactory
import app.orders.di.OrdersComponent
import app.traveller2.TravellerComponent
import app.traveller2.TravellerGroup
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import app.passengers3.RailwayState
import railway.callback.SegmentActionListener
import checkout.summary.Step1Ticket
import tariffs.TariffState
import io.reactivex.rxkotlin.subscribeBy
import tickets.Step1TicketRepo
import value.types.TransportType
import app.travel.state.TravelDetailsState

class Step1ViewModel(
    configRepo: ConfigRepository,
    private val step1TicketRepo: Step1TicketRepo,
    currencyTool: PriceFormatter,
    private val getStep1AviaTariffsStateChangedUseCase: Step1TariffObservableProvider,
    selectAviaTariffUseCase: TariffRecordUpdater,
    airlinesRepo: AirlinesRepo,
    router: AppRouter,
    private val passengersSessionComponent: TravellerComponent,
    railwayAnalytics: SegmentActionListener,
    railwayComponent: OrdersComponent,
    step1BaggageAnalytics: ProgressView,
    step1AdditionalFaresAnalytics: FormCallbacks,
    productsRepo: ProductSearchApi,
    cartProviderRepository: SearchResultsSource,
    resetCartForFareUseCase: CartFareRemover,
    private val step1AdditionalBaggageRepository: RalveNexStore,
) : BaseViewModel() {
    /**
     * Created once per view model from the injected collaborators and reused for every rebuild of
     * the cards list.
     */
    private val travelDetailsUseCase =
        ItineraryItemsBuilder(
            railwayPricing = railwayComponent.pricing,
            priceFormatter = currencyTool,
            selectAviaTariffUseCase = selectAviaTariffUseCase,
            configRepo = configRepo,
            airlinesRepo = airlinesRepo,
            router = router,
            passengersSession = passengersSessionComponent,
            railwayAnalytics = railwayAnalytics,
            step1BaggageAnalytics = step1BaggageAnalytics,
            step1AdditionalFaresAnalytics = step1AdditionalFaresAnalytics,
            resetCartForFareUseCase = resetCartForFareUseCase,
        )

    /**
     * distinctUntilChanged stops config emissions that keep the same flag value from re-running
     * the whole merge.
     */
    private val isRzdEnabled =
        configRepo
            .configObservable
            .map { config -> config.isRzdEnabled }
            .distinctUntilChanged()

    private val travellersReadyState =
        passengersSessionComponent
            .inputStore
            .changes()
            .d1(Unit)
            .F0 {
                // The lambda ignores the change payload and reads readyState from the store
                // itself, so the latest readiness is used on each pass.
                passengersSessionComponent
                    .inputStore
                    .readyState()
            }

    private val railwayStateProducer =
        railwayComponent
            .navigation
            .observe()
            .F0 {
                // Only a Deferred.Ready value yields data. Any other navigation state becomes an
                // empty optional, which reaches buildTravelDetails as a null railwayState.
                val deferredRailwayState = (it as? Deferred.Ready)?.data
                OptionalFactory.of(deferredRailwayState)
            }

    /**
     * Both the product and cart streams are moved to the Android main thread before they join the
     * merge.
     */
    private val baggageProducts =
        productsRepo
            .observeProducts(BaggageProduct::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    private val cartChanged =
        cartProviderRepository
            .observeResults()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    private val zeroBaggageSelections = step1AdditionalBaggageRepository.selectionsFlow()
    /**
     * The only writable holder; outside code sees it through the read-only state.
     */
    private val stateSource = MutableLiveData<TravelDetailsState>()
    val state: LiveData<TravelDetailsState> = stateSource

    /**
     * Each call adds another subscription, so calling it twice would post every state twice.
     */
    fun observeTravelDetails() {
        // The source order must match the lambda's parameter order. Ticket and railway state
        // arrive wrapped and are unwrapped through value, and readOnly is inverted into
        // isEditable. Group validity is read at emission time and is not a source, so a change to
        // it alone does not trigger a rebuild.
        add(
            io.reactivex.Observable
                .x(
                    isRzdEnabled,
                    step1TicketRepo.observeTicket(),
                    getStep1AviaTariffsStateChangedUseCase(),
                    step1TicketRepo.observeReadOnly(),
                    baggageProducts,
                    cartChanged,
                    travellersReadyState,
                    railwayStateProducer,
                    zeroBaggageSelections,
                ) { rzdEnabled, ticket, tariffState, readOnly, products, cart, travellersReady, railwayState, zeroBaggageSelected ->
                    OptionalFactory.of(
                        buildTravelDetails(
                            rzdEnabled,
                            ticket.value,
                            !readOnly,
                            tariffState,
                            products,
                            cart,
                            travellersReady,
                            railwayState.value,
                            passengersSessionComponent.groupValidator().isValid(),
                            zeroBaggageSelected,
                        ),
                    )
                }.subscribeBy(
                    // Errors are ignored.
                    onError = { },
                    onNext = { travelDetailsState ->
                        travelDetailsState.value?.let { travelDetails ->
                            stateSource.postValue(travelDetails)
                        }
                    },
                ),
        )
    }

    /**
     * Returns null only when the baggage product collection has no items yet. Every other input
     * combination yields a state, possibly with no cards.
     */
    private fun buildTravelDetails(
        isRzdEnabled: Boolean,
        step1Ticket: Step1Ticket?,
        isEditable: Boolean,
        tariffState: TariffState?,
        baggageProducts: ProductCollectionHolder<BaggageProduct>,
        cart: CartResult<out Cart>,
        travellersReadyState: TravellerGroup?,
        railwayState: RailwayState?,
        isGroupValid: Boolean,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
    ): TravelDetailsState? {
        val baggageItems = baggageProducts.items ?: return null
        // A missing ticket or city falls back to an empty name, which then makes canShowRoute
        // false.
        val originCityName = step1Ticket?.departureCity?.cityName ?: ""
        val destinationCityName = step1Ticket?.arrivalCity?.cityName ?: ""
        // True only when both names are non-empty. For example, departure "A" with no arrival city
        // gives false.
        val canShowRoute = originCityName.isNotEmpty() && destinationCityName.isNotEmpty()

        val cards =
            when {
                // Without a ticket there is nothing to build cards from.
                step1Ticket == null -> emptyList()
                // A ticket with any TRAIN transport mode shows no cards while Rzd is disabled, but
                // the route flag is still computed.
                step1Ticket.transportModes.containsValue(TransportType.TRAIN) && !isRzdEnabled -> emptyList()
                else -> {
                    // A missing cart value or a null result from the builder both collapse to an
                    // empty list rather than a null state.
                    cart.value?.let { nonNullCart ->
                        travelDetailsUseCase
                            .buildItems(
                                parsedResponse = step1Ticket,
                                aviaTariffsState = tariffState,
                                isEditable = isEditable,
                                baggageProducts = baggageItems,
                                cart = nonNullCart,
                                travellersReadyState = travellersReadyState,
                                railwayState = railwayState,
                                passengersValid = isGroupValid,
                                zeroBaggageSelectedSet = zeroBaggageSelectedSet,
                            ) ?: emptyList()
                    } ?: emptyList()
                }
            }

        // Reached for every input that got past the baggage check, even when cards is empty.
        return TravelDetailsState(canShowRoute = canShowRoute, cards = cards)
    }
}
