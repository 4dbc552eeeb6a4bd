/*
 * Drives an itinerary screen where the user picks a carriage type for each route segment and then
 * a fare variant to book. At construction it builds the item list with no explicit selection,
 * reads back the carriage types the builder pre-selected, and sends a screen analytics event.
 * Later segment actions rebuild the items, price summary and selection together from the current
 * view state. Toggling upsell reports the chosen variant, then opens booking with the grouped
 * selection, passenger counts and search options. The variantSelected flag links these paths: once
 * a variant has been chosen, clearing no longer reports the first variant as the default choice.
 */
package itinerary.ui

import airlines.AirlinesRepo
import api.contract.AppConfiguration2
import app.booking.analytics4.SearchItineraryAnalytics
import app.format.PriceFormatter
import app.interval.SearchOptions2
import app.marketing.PermissionStateResetAction
import app.money.Quantity
import app.search.filters.SearchViewModel
import app.search.items.ItineraryItemsBuilder
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import app.search.items.PriceSummaryMapper
import app.travel.core.SearchCyleRix
import booking.search.SearchVariant
import ru.zenvinex.itinerary.navigation.SmartScreenParams as ItineraryNavigationEvent
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams as ItineraryParamsHolder
import itinerary.navigation.ItineraryNavigationService
import itinerary2.CarriageSelection
import itinerary2.ItineraryCarriageAdapterItem
import itinerary2.ItineraryViewState
import itinerary2.ResultItem
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.core.android.views.SubHeaderBookingBlock
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ItineraryViewModel2(
    private val params: ItineraryParamsHolder.ItineraryParams,
    private val searchSession: SearchViewModel,
    private val itineraryAnalytics: SearchItineraryAnalytics,
    private val configRepo: AppConfiguration2,
    private val setIsShownTicketUseCase: PermissionStateResetAction,
    private val navigationService: ItineraryNavigationService,
    airlinesRepo: AirlinesRepo,
    currencyTool: PriceFormatter
) : ItineraryViewModel() {

    /**
     * Set by subscribeToVariant as soon as a variant is chosen, before its analytics call
     * completes; onCleared reads it to decide whether to report the first variant.
     */
    private var variantSelected = false

    private val currencyMapper = PriceSummaryMapper(currencyTool)
    private val carriageMapper = ItineraryItemsBuilder(airlinesRepo, currencyTool, params)

    init {
        showInitialCarriers()
        subscribeCarriers()
        subscribeErrors()
    }

    /**
     * Passes the items already in viewState to the builder, or an empty list before the first
     * state is set, together with the given selection and the round-trip flag from the app config.
     */
    private fun buildCarrierList(newSelectedCarriages: List<CarriageSelection>): List<ResultItem> {
        return carriageMapper.buildItems(
            isRoundWayItinerary = configRepo.appConfig.isRoundTripAllowed,
            itineraryData = viewState.value?.items ?: emptyList(),
            newSelectedCarriages = newSelectedCarriages
        )
    }

    /**
     * Works on a copy of the current selection and writes items, price summary and selection in
     * one state update, so the three stay consistent.
     */
    private fun applySegmentAction(action: Quantity.Measure) {
        val selectedCarriages = mutableListOf<CarriageSelection>()
        // With no view state yet, the selection stays empty.
        viewState.value?.selectedCarriages?.let {
            selectedCarriages.addAll(it)
            // Replaces the selection for the same segment or appends a new one
            var index = selectedCarriages.indexOfFirst { it.count == action.value }
            val selectedCarriage = CarriageSelection(action.type, action.value)
            // Entries match on count, which holds the segment index, as in showInitialCarriers;
            // with [(A,0),(B,1)], a Measure of type C and value 1 gives [(A,0),(C,1)], while value
            // 2 appends (C,2).
            if (index != -1) {
                selectedCarriages[index] = selectedCarriage
            } else {
                selectedCarriages.add(selectedCarriage)
            }
        }
        viewState.value = viewState.value?.copy(
            items = buildCarrierList(selectedCarriages),
            upsaleBaggageInfo = currencyMapper.map(params, selectedCarriages),
            selectedCarriages = selectedCarriages
        )
    }

    /**
     * Runs first in init, so buildCarrierList sees no items yet; the initial selection is each
     * carriage type the builder marked isSelected, paired with its segment index.
     */
    private fun showInitialCarriers() {
        val itineraryData = buildCarrierList(emptyList())
        val carriageSelection =
            itineraryData.filterIsInstance<ResultItem.TrainCarriageTypeItem>()
                .flatMap(ResultItem.TrainCarriageTypeItem::carTypes)
                .filter(ItineraryCarriageAdapterItem::isSelected)
                .map { CarriageSelection(it.type, it.segmentIndex.value) }
        viewState.value = ItineraryViewState(itineraryData, currencyMapper.map(params, carriageSelection), carriageSelection)
    }

    // Reports the choice, then opens the variant on the main thread
    private fun subscribeToVariant(variant: SearchVariant) {
        // Set before subscribing, so a clear that happens while the chain is still running does
        // not also report the default variant.
        variantSelected = true
        // concatArray runs the analytics call first, and if it errors submitSelectedVariant never
        // runs; the submit step is pinned to the main thread while the analytics step is
        // subscribed on io.
        val completable = Completable.concatArray(
            itineraryAnalytics.selectVariantWithBoosters(variant, params.interval),
            Completable.fromAction {
                submitSelectedVariant(variant)
            }
                .subscribeOn(AndroidSchedulers.mainThread())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        add(
            completable.subscribe()
        )
    }

    private fun submitSelectedVariant(selectedVariant: SearchVariant) {
        // Blocks the calling thread until optionsStream emits its first value; language, currency
        // and country must be non-null there or the !! calls throw.
        val searchOptions = searchSession.optionsStream.blockingFirst()
        navigationService.openBooking(
            variantId = selectedVariant.id,
            passengersCount = params.search.getCurrencies().cyleRix.toPassengersCount(),
            segmentsPurchase = groupSegmentPrices(viewState.value?.selectedCarriages),
            languageCode = searchOptions.languageCode!!.code,
            currencyCode = searchOptions.currency!!.getCode(),
            countryCode = searchOptions.country!!.getCode()
        )
    }

    private fun subscribeCarriers() {
        // Reports the first variant once at construction, flagged by whether the price mapper
        // finds a transfer summary for these params.
        val completable = itineraryAnalytics.selectVariantWithFlag(
            selectedVariant = params.offer.getFirstVariant(),
            flag = currencyMapper.hasTransferSummary(params),
            boosters = params.interval
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        add(
            completable.subscribe()
        )
    }

    private fun subscribeErrors() {
        // Errors from the use case are only printed, through StackTracePrinter.
        add(
            setIsShownTicketUseCase()
                .subscribeBy(StackTracePrinter)
        )

    }

    /**
     * Groups by count and keeps the first type in each group, so [(A,0),(B,0),(C,1)] becomes {0 →
     * A, 1 → C}; a null list gives an empty map.
     */
    private fun groupSegmentPrices(selectedCarriages: List<CarriageSelection>?) =
        selectedCarriages
            ?.groupBy(CarriageSelection::count)
            ?.map { ItinerarySegmentIndex(it.key) to it.value.first().type }?.toMap()
            ?: emptyMap()

    /**
     * Builds the booking API's passenger count JSON from the search's passenger composition.
     */
    private fun SearchCyleRix.toPassengersCount() = PassengersCountJson(
        adults = adults,
        infants = countInfants(),
        children = countChildren(),
        childrenAges = childrenAges
    )

    override fun onAboutFlightClicked(type: SubHeaderBookingBlock.AboutClickListener.AboutType) {
        // Only SMART_ROUTE navigates and is tracked; every other type does nothing here.
        when (type) {
            SubHeaderBookingBlock.AboutClickListener.AboutType.SMART_ROUTE -> {
                navigationService.navigate(
                    ItineraryNavigationEvent.ItineraryNavigationEvent(params.offer, params.search)
                )
                with(itineraryAnalytics) {
                    trackRouteType("itinerary", type)
                }
            }
            else -> {
                // Ignore
            }
        }
    }

    override fun onUpsellChecked(isChecked: Boolean) {
        // Index 1 is taken as the upsell variant; when it is missing or the box is unchecked, the
        // first variant is submitted instead. Each call starts a new report-and-open chain.
        val upsellVariant = params.offer.variants.getOrNull(1)
        if (isChecked && upsellVariant != null)
            subscribeToVariant(upsellVariant)
        else
            subscribeToVariant(params.offer.getFirstVariant())
    }

    fun onAction(action: Quantity) {
        // Other Quantity kinds are ignored.
        if (action is Quantity.Measure)
            applySegmentAction(action)
    }

    override fun onCleared() {
        super.onCleared()
        // Reports leaving the screen without choosing a variant
        if (!variantSelected) {
            // onErrorComplete turns a failed report into completion so nothing is thrown during
            // teardown; this call is subscribed directly rather than through add.
            itineraryAnalytics.selectVariant(params.offer.getFirstVariant()).onErrorComplete().subscribe()
        }
    }

    interface ItineraryViewModelFactory {
        fun create(params: ItineraryParamsHolder.ItineraryParams): ItineraryViewModel2
    }

    /**
     * Used as the onError handler in subscribeErrors.
     */
    private object StackTracePrinter : (Throwable) -> Unit {

        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

}
