package search.filters

import app.ui2.BaseViewModel
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import app.search.filter.AirlineFilter
import app.search.filter.ArrivalTimeFilter
import app.search.filter.ArrivalsFilter
import app.search.filter.DepartureTimeFilter
import app.search.filter.DeparturesFilter
import app.search.filters.FilterAction
import app.search.filter.TrainFilter
import filter.TransfersFilter.TransfersCount
import app.search.filter.TravelTimeFilter
import io.reactivex.rxjava3.kotlin.ofType
import livedata.toLiveData
import optional.toOptional
import app.resources5.Strings
import booking.search.SearchResponse2
import app.carriers.CarrierSelection
import app.carriers.PortSelection
import app.carriers.TransportSelection
import app.search.filters.ScreenAction
import app.search.filters.SearchViewModel
import app.search.filters.TripCountAction
import app.search.filters.TripFilterAction
import state.SearchState
import app.core.text.Text
import text.TextArg
import value.types.TransportCode
import app.search.transport.TransportTypeResolver

/**
 * Every output reads index tripIndex from the response's trips, searchParams.filters and
 * request.tripParams. An index out of range in any of them throws inside map and ends that stream.
 */
class TripFiltersViewModel(
    private val tripIndex: Int,
    private val searchSession: SearchViewModel,
    transportStateMapper: TransportTypeResolver
) : BaseViewModel() {

    // ------------------------------- Input Streams ------------------------------

    private val searchResults = searchSession.filters.events
        .ofType<SearchState.Success<SearchResponse2>>()
        .replay(1)
        .refCount()

    /**
     * All outputs share one upstream subscription. Only Success states pass through, and replay(1)
     * gives late observers the latest response.
     */
    private val filters = searchResults.map { (result) -> result.filters.trips[tripIndex] }

    private val tripFiltersConstrains =
        searchResults.map { (result) -> result.searchParams.filters[tripIndex] }

    /**
     * Titles are rebuilt only when extras change, not on every response that changes filters
     * alone.
     */
    private val extras = searchResults.map { it.value.extras }
        .distinctUntilChanged()

    // ----------------------------- Output Properties -------------------------------

    val transportState = searchResults
        .map(transportStateMapper::invoke)
        .toLiveData()

    /**
     * RxJava 3 rejects null items, so a missing transfers selection is wrapped in an Optional
     * instead of being emitted as null.
     */
    val transfersCount = filters
        .map { it.transfers.selected.toOptional() }
        .distinctUntilChanged()
        .toLiveData()

    val departureAirports = searchResults
        .map { (result) ->
            val ports = result.extras.ports
            val codes = result.searchParams.filters[tripIndex].departureAirports.codes
            val selected = result.filters.trips[tripIndex].departureAirports.selected

            // The keys are the codes offered by searchParams, each marked as selected or not.
            // Selected codes that are not offered are dropped.
            PortSelection(codes.associateWith { selected.contains(it) }, ports)
        }
        .distinctUntilChanged()
        .toLiveData()

    val departureTime = filters
        .map { it.departureTime }
        .distinctUntilChanged()
        .toLiveData()

    val departureTitle = extras
        .map { extras ->
            val code = extras.request.tripParams[tripIndex].departure
            Text.format(
                "%s %s",
                TextArg.ofResource(Strings.departure),
                TextArg.ofString(departurePlace(extras, code))
            )
        }
        .distinctUntilChanged()
        .toLiveData()

    val arrivalAirports = searchResults
        .map { (result) ->
            val ports = result.extras.ports
            val codes = result.searchParams.filters[tripIndex].arrivalAirports.codes
            val selected = result.filters.trips[tripIndex].arrivalAirports.selected

            PortSelection(codes.associateWith { selected.contains(it) }, ports)
        }
        .distinctUntilChanged()
        .toLiveData()

    val arrivalTime = filters
        .map { it.arrivalTime }
        .distinctUntilChanged()
        .toLiveData()

    val arrivalTitle = extras
        .map { extras ->
            val code = extras.request.tripParams[tripIndex].arrival
            Text.format(
                "%s %s",
                TextArg.ofResource(Strings.arrival),
                TextArg.ofString(arrivalPlace(extras, code))
            )
        }
        .distinctUntilChanged()
        .toLiveData()

    val constraintState = tripFiltersConstrains
        .map { it.travelTime }
        .distinctUntilChanged()
        .toLiveData()

    val travelTime = filters
        .map { it.travelTime }
        .distinctUntilChanged()
        .toLiveData()

    val airlineSelection = searchResults
        .map { (result) ->
            val carriers = result.extras.carriers
            val codes = result.searchParams.filters[tripIndex].airlines.codes
            val selected = result.filters.trips[tripIndex].airlines.selected

            // The third argument is true only when at least one airline code is offered.
            CarrierSelection(codes.associateWith { selected.contains(it) }, carriers, !codes.isEmpty())
        }
        .distinctUntilChanged()
        .toLiveData()

    val trainSelection = searchResults
        .map { (result) ->
            val trains = result.extras.trains
            val codes = result.searchParams.filters[tripIndex].trains.items
            val selected = result.filters.trips[tripIndex].trains.selected

            TransportSelection(codes.associateWith { selected.contains(it) }, trains, !codes.isEmpty())
        }
        .distinctUntilChanged()
        .toLiveData()

    // ------------------------------ User actions ------------------------------

    private fun addFilterSubscription(action: () -> ScreenAction) {

        // Each call starts a new subscription. It is registered through add so it is disposed
        // together with this view model.
        val disposable = searchSession.filters
            .dispatch(action())
            .observeOn(ye.a_2.a())
            .subscribe()
        add(disposable)
    }

    private fun addExtrasSubscription(action: () -> FilterAction) {

        val disposable = searchSession.filters
            .dispatch(TripFilterAction(tripIndex, action()))
            .observeOn(ye.a_2.a())
            .subscribe()
        add(disposable)
    }

    fun openTripDetails(trip: TransfersCount?) = addFilterSubscription {

        // This action carries tripIndex itself, so it is dispatched without the TripFilterAction
        // wrapper.
        TripCountAction(tripIndex, trip)
    }

    fun filterByAirlines(airlines: Collection<CarrierCode>) = addExtrasSubscription {

        AirlineFilter(airlines.toSet())
    }

    fun filterByAirports(
        stationSelection: Boolean,
        airports: Collection<LocationCode>
    ) = addExtrasSubscription {

        when {
            // True filters departures and false filters arrivals. Duplicate codes collapse in
            // toSet.
            stationSelection -> DeparturesFilter(airports.toSet())
            else -> ArrivalsFilter(airports.toSet())
        }
    }

    fun filterByArrivalRange(
        min: Int,
        max: Int
    ) = addExtrasSubscription {

        // The range includes both ends, so a min of 360 and a max of 720 keeps 360 and 720 too. If
        // min is greater than max, the range is empty.
        ArrivalTimeFilter(min..max)
    }

    fun filterByDepartureRange(
        min: Int,
        max: Int
    ) = addExtrasSubscription {

        DepartureTimeFilter(min..max)
    }

    fun filterByMinutesRange(
        minutesRange: IntRange
    ) = addExtrasSubscription {

        TravelTimeFilter(minutesRange)
    }

    fun filterByTrains(
        selectedTrains: Collection<TransportCode>
    ) = addExtrasSubscription {

        TrainFilter(selectedTrains.toSet())
    }

    interface Factory {

        fun create(
            tripIndex: Int
        ): TripFiltersViewModel
    }
}
