/*
 * Records search, filter, sorting, results and ticket detail interactions as analytics events.
 * Most handlers build one typed event and send it through logTimedEvent, adding the minimum
 * version read from the app configuration at call time. The step events add the current
 * localization state instead. Two handlers also send a raw named event through
 * logger.sendEventWithParams, with parameter values taken from the device environment.
 */
package analytics

import analytics.events.FlightDetailsStep1CloseEvent
import analytics.events.FlightDetailsStep1OpenEvent
import analytics.events.FlightDetailsStep2CloseEvent
import analytics.events.FlightDetailsStep2OpenEvent
import analytics.events.TicketItineraryCloseEvent
import analytics.events.TicketItineraryOpenEvent
import analytics.search.SearchRequestErrorEvent
import analytics.search.SearchRequestStartEvent
import analytics.search.SearchRequestSuccessEvent
import analytics4.BaseTicketIxreNo
import app.filters.FiltersClickEvent
import app.filters.FiltersSubmitEvent
import app.filters.OpenFiltersAction
import app.filters.SubmitFiltersAction
import app.interval.SearchQuery
import app.serp.AboutFlightTypeTapEvent
import app.serp.SerpPageLoadEvent
import app.serp.TopResultsShownEvent
import booking.search.PromoType
import booking.search.SearchResponse2
import booking.search.SearchVariant
import booster.callbacks.BoosterCallback
import booster.callbacks.IndexedBooster
import booster.callbacks.IndexedName
import booster.callbacks.SearchResultsListener
import eventlogger.AnalyticsEventLogger
import ru.zenvinex.itinerary.navigation.AnalyticsOrigin
import itinerary.params.ItineraryParams
import localization.LocalizationState
import app.search.filter.Sorting
import ru.zenvinex.api.booking.model.search.FlightType
import serp.TicketSelectEvent
import serp.analytics.SortingOpenEvent
import serp.analytics.SortingSubmitEvent
import app.itinerary.ItineraryAnalytics
import app.localization2.LocalizationSettingProvider
import api.contract.AppConfiguration2
import appinfo.AppInfo

/**
 * Besides the logger, it keeps the app info for the raw event parameters, a localization provider
 * and the configuration repository, each read on every call.
 */
internal class SearchResultsAnalytics(private val environment: AppInfo, analyticsEventLogger: AnalyticsEventLogger, private val localizationStateUseCase: LocalizationSettingProvider, private val appConfigurationRepo: AppConfiguration2) : BaseAnalyticsTracker(analyticsEventLogger), SearchResultsListener, BoosterCallback, ItineraryAnalytics {

    /**
     * Reads the minimum version from the app configuration on each call; the value is nullable,
     * and a null reaches the events unchanged.
     */
    private fun readAppVersionCode(): Int? {
        return appConfigurationRepo.appConfig.minVersion
    }

    private fun readLocalization(): LocalizationState {
        // Invokes the provider as a function on every call, so each step event gets the
        // localization state current at logging time.
        return localizationStateUseCase()
    }

    override fun logTicketDetailsView(itineraryParams: ItineraryParams) {
        // Sends a raw named event straight through the logger with a two-entry params map built
        // from the device environment, bypassing the typed event classes.
        logger.sendEventWithParams(EVENT_CONTENT_VIEW_TICKET, mapOf(PARAM_CLIENT_ID to environment.osVersion, PARAM_VISIT_ID to environment.deviceModel))
    }

    override fun logTicketStepView(baseTicketIxreNo: BaseTicketIxreNo, from: AnalyticsOrigin) {
        // Only the two step origins produce an event; any other AnalyticsOrigin falls to the else
        // branch and nothing is logged.
        when (from) {
            AnalyticsOrigin.STEP1 -> logTimedEvent(FlightDetailsStep1OpenEvent(baseTicketIxreNo, readLocalization()))
            AnalyticsOrigin.STEP2 -> logTimedEvent(FlightDetailsStep2OpenEvent(baseTicketIxreNo, readLocalization()))
            else -> Unit
        }
    }

    override fun onBoosterOffers(searchState: SearchResponse2, tag: String?, boosters: List<IndexedBooster>, vendors: List<IndexedName>) {
        // The raw content-view event goes out before the typed page-load event, with the same two
        // params as in logTicketDetailsView.
        logger.sendEventWithParams(EVENT_CONTENT_VIEW, mapOf(PARAM_CLIENT_ID to environment.osVersion, PARAM_VISIT_ID to environment.deviceModel))
        logTimedEvent(SerpPageLoadEvent(searchState, boosters, vendors, readAppVersionCode()))
    }

    override fun onRefreshStarted(searchState: SearchResponse2) {
        logTimedEvent(FiltersSubmitEvent(searchState, readAppVersionCode()))
    }

    override fun onBoosterSelected(query: SearchQuery, sorting: Sorting) {
        logTimedEvent(SortingSubmitEvent(query, readAppVersionCode(), sorting))
    }

    override fun onStart(query: SearchQuery) {
        logTimedEvent(SearchRequestStartEvent(query))
    }

    override fun logTicketStepSelect(baseTicketIxreNo: BaseTicketIxreNo, from: AnalyticsOrigin) {
        // Mirrors logTicketStepView with the close events; other origins are again ignored.
        when (from) {
            AnalyticsOrigin.STEP1 -> logTimedEvent(FlightDetailsStep1CloseEvent(baseTicketIxreNo, readLocalization()))
            AnalyticsOrigin.STEP2 -> logTimedEvent(FlightDetailsStep2CloseEvent(baseTicketIxreNo, readLocalization()))
            else -> Unit
        }
    }

    override fun onBoosterReset(query: SearchQuery) {
        logTimedEvent(SortingOpenEvent(query, readAppVersionCode()))
    }

    override fun onBoosterCleared(query: SearchQuery) {
        logTimedEvent(OpenFiltersAction(query, readAppVersionCode()))
    }

    override fun onOptionsRemoved(searchState: SearchResponse2, advertisements: List<String>, isShown: Boolean) {
        logTimedEvent(TopResultsShownEvent(searchState, readAppVersionCode(), advertisements, isShown))
    }

    override fun onRouteChanged(query: SearchQuery, type: BoosterCallback.RouteType, isSelected: Boolean) {
        // Route type and selection flag go before the version, unlike most handlers, where the
        // version directly follows the query or search state.
        logTimedEvent(FiltersClickEvent(query, type, isSelected, readAppVersionCode()))
    }

    override fun onLoaded(query: SearchQuery, results: List<SearchVariant>) {
        logTimedEvent(SearchRequestSuccessEvent(query, readAppVersionCode(), results))
    }

    override fun logResultsBoosterSelect(searchQuery: SearchQuery, sorting: Sorting, selectedVariant: SearchVariant, position: Int, boosters: List<PromoType>) {
        // Unlike most handlers here, the variant-selection events take no app version; they carry
        // sorting, the list position and, on booster paths, the promo types.
        logTimedEvent(TicketSelectEvent(searchQuery, selectedVariant, sorting, position, boosters))
    }

    override fun onError(query: SearchQuery, error: Throwable) {
        // The throwable is forwarded to the event whole; nothing is caught or rethrown here.
        logTimedEvent(SearchRequestErrorEvent(query, readAppVersionCode(), error))
    }

    override fun logFlightTypeChange(from: String, type: FlightType) {
        // Uses logEvent, the only handler in this class that does not go through logTimedEvent.
        logEvent(AboutFlightTypeTapEvent(from, type))
    }

    override fun logResultsVariantSelect(searchQuery: SearchQuery, sorting: Sorting, selectedVariant: SearchVariant, position: Int) {
        logTimedEvent(TicketItineraryCloseEvent(searchQuery, selectedVariant, sorting, position))
    }

    override fun onLoadingFinished(searchState: SearchResponse2) {
        logTimedEvent(SubmitFiltersAction(searchState, readAppVersionCode()))
    }

    override fun logResultsBoosterChange(searchQuery: SearchQuery, sorting: Sorting, selectedVariant: SearchVariant, position: Int, isSelected: Boolean, boosters: List<PromoType>) {
        logTimedEvent(TicketItineraryOpenEvent(searchQuery, selectedVariant, sorting, position, isSelected, boosters))
        // The typed itinerary-open event is logged first, then the raw ticket-details event, the
        // reverse of the order used in onBoosterOffers.
        logger.sendEventWithParams(EVENT_CONTENT_VIEW_TICKET, mapOf(PARAM_CLIENT_ID to environment.osVersion, PARAM_VISIT_ID to environment.deviceModel))
    }

    companion object {
        /**
         * Raw event names and parameter keys, used here only with logger.sendEventWithParams;
         * being internal, they are visible throughout the module.
         */
        internal const val EVENT_CONTENT_VIEW = "af_content_view"
        internal const val EVENT_CONTENT_VIEW_TICKET = "af_content_view_ticket_details"
        internal const val PARAM_CLIENT_ID = "af_client_id"
        internal const val PARAM_VISIT_ID = "af_visit_id"
    }
}
