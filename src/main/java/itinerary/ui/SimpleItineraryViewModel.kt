/*
 * Shows a read-only itinerary. At construction it logs the ticket detail and step views, then maps
 * the offer's view params into items and publishes them with no price summary. The only
 * interaction is the about-route click, which is tracked for every type and navigates only for
 * SMART_ROUTE; the upsell toggle does nothing. Clearing logs the step selection before the base
 * class clears.
 */
package itinerary.ui

import airlines.AirlinesRepo
import api.contract.AppConfiguration2
import app.booking.analytics4.SearchItineraryAnalytics
import app.flight.model.ItineraryViewParams
import app.search.items.ItemsMapper
import app.search.items.ItineraryItemsMapper
import ru.zenvinex.itinerary.navigation.SmartScreenParams as ItineraryNavigationEvent
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams as ItineraryParamsHolder
import itinerary.navigation.ItineraryNavigationService
import itinerary2.ItineraryViewState
import itinerary2.ResultItem
import ru.zenvinex.core.android.views.SubHeaderBookingBlock

class SimpleItineraryViewModel(
    private val params: ItineraryParamsHolder.SimpleItineraryParams,
    private val itineraryAnalytics: SearchItineraryAnalytics,
    private val configRepo: AppConfiguration2,
    private val navigationService: ItineraryNavigationService,
    airlinesRepo: AirlinesRepo,
) : ItineraryViewModel() {

    private val carrierMapper: ItemsMapper = ItineraryItemsMapper(airlinesRepo)

    init {
        // Logging runs before the items are built, so the views are reported even if mapping
        // fails.
        logScreenView()
        val carriers = buildCarriers(params.offer.viewParams)
        viewState.value = ItineraryViewState(carriers, null)
    }

    /**
     * The parameter shadows the params field, so here params means the offer's view params; the
     * items in viewState, none at init, go to the mapper along with the round-trip flag.
     */
    private fun buildCarriers(params: ItineraryViewParams): List<ResultItem> {
        return carrierMapper.map(viewState.value?.items ?: emptyList(), params, configRepo.appConfig.isRoundTripAllowed)
    }

    private fun logScreenView() {
        with(itineraryAnalytics) {
            logTicketDetailsView(params.offer)
            logTicketStepView(params.search, params.origin)
        }
    }

    override fun onAboutFlightClicked(type: SubHeaderBookingBlock.AboutClickListener.AboutType) {
        // Tracked for every type, unlike ItineraryViewModel2, which tracks only SMART_ROUTE.
        with(itineraryAnalytics) {
            trackRouteType("itinerary", type)
        }
        when (type) {
            SubHeaderBookingBlock.AboutClickListener.AboutType.SMART_ROUTE -> {
                // Navigates with the origin and the search rather than the offer.
                navigationService.navigate(
                    ItineraryNavigationEvent.SyraNixNavigationEvent(
                        params.origin,
                        params.search
                    )
                )
            }
            else -> {
                // Ignore
            }
        }

    }

    override fun onUpsellChecked(isChecked: Boolean) {
        // Ignore
    }

    override fun onCleared() {
        // Logged on every clear, before super.onCleared runs.
        with(itineraryAnalytics) {
            logTicketStepSelect(params.search, params.origin)
        }
        super.onCleared()
    }

    interface SimpleItineraryViewModelFactory {
        fun create(params: ItineraryParamsHolder.SimpleItineraryParams): SimpleItineraryViewModel
    }

}
