/*
 * Exposes one trip's filter state from a shared search session as LiveData, and turns the user's
 * filter choices into actions sent back to that session. Every output comes from one shared stream
 * of successful search states, narrowed by the trip index to this trip's parameters, filter values
 * and extras. Each user action builds its filter item inside a lambda, dispatches it through the
 * session's filter store, and registers the subscription with the base view model. Instances are
 * built per trip through the nested factory.
 */
package search.filters

import app.ui2.BaseViewModel
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import app.search.filter.AirlineFilter
import app.search.filter.ArrivalTimeFilter
import app.search.filter.ArrivalsFilter
import app.search.filter.DepartureTimeFilter
import app.search.filter.DeparturesFilter
import app.search.filter.FilterItem
import app.search.filter.TrainFilter
import app.search.filter.TransfersCountFilter.TransfersCount
import app.search.filter.TravelTimeFilter
import io.reactivex.rxkotlin.ofType
import app.ext2.toLiveData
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
import datetime.Result as SearchState
import app.core.text.Text
import app.core.text.Content as TextArg
import value.types.TransportCode
import app.search.transport.TransportTypeResolver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * tripIndex selects one element from several per-trip lists in the search result, so each indexed
 * lookup below assumes it is within range; an out-of-range index makes the mapping throw and ends
 * that stream with an error.
 */
class TripFiltersViewModel(
    private val tripIndex: Int,
    private val searchSession: SearchViewModel,
    transportStateMapper: TransportTypeResolver
) : BaseViewModel() {

    // ------------------------------- Input Streams ------------------------------

    private val searchResults = searchSession.filters.stateStream
        .ofType<SearchState.Success<SearchResponse2>>()
        .replay(1)
        .refCount()

    /**
     * searchResults drops every non-success state, and replay(1).refCount() shares one upstream
     * subscription among all outputs while giving late observers the latest result.
     */
    private val filters = searchResults.map { (result) -> result.inbound.getTickets()[tripIndex] }

    private val tripFiltersConstrains =
        searchResults.map { (result) -> result.getSearchParams().getPassengers()[tripIndex] }

    private val extras = searchResults.map { it.value.extras }
        .distinctUntilChanged()

    // ----------------------------- Output Properties -------------------------------

    val transportState = searchResults
        .map(transportStateMapper::resolveTransportType)
        .toLiveData()

    /**
     * toOptional lets a missing count be emitted as a value, and distinctUntilChanged stops the
     * LiveData from re-emitting when only some other filter changed.
     */
    val transfersCount = filters
        .map { it.transfersCountFilter.count.toOptional() }
        .distinctUntilChanged()
        .toLiveData()

    val departureAirports = searchResults
        .map { (result) ->
            val ports = result.extras.getPorts()
            val codes = result.getSearchParams().getPassengers()[tripIndex].codeGroup.codes
            val selected = result.inbound.getTickets()[tripIndex].departuresFilter.selectedDepartures

            // Only codes listed in the search parameters appear, each flagged by whether it is
            // selected; for codes [A, B, C] with B selected the map is {A=false, B=true, C=false},
            // in the parameters' order.
            PortSelection(codes.associateWith { selected.contains(it) }, ports)
        }
        .distinctUntilChanged()
        .toLiveData()

    val departureTime = filters
        .map { it.departureTimeFilter }
        .distinctUntilChanged()
        .toLiveData()

    val departureTitle = extras
        .map { extras ->
            val code = extras.getCurrencies().trips[tripIndex].departure
            // The title is the departure resource string and the city name joined by one space.
            Text.format(
                "%s %s",
                TextArg.ofResource(Strings.departure),
                TextArg.ofString(getCityFromName(extras, code))
            )
        }
        .distinctUntilChanged()
        .toLiveData()

    val arrivalAirports = searchResults
        .map { (result) ->
            val ports = result.extras.getPorts()
            // Arrivals read itemCodes and arrivalsFilter instead of the departure fields, but the
            // selection map is built the same way.
            val codes = result.getSearchParams().getPassengers()[tripIndex].itemCodes.codes
            val selected = result.inbound.getTickets()[tripIndex].arrivalsFilter.selectedArrivals

            PortSelection(codes.associateWith { selected.contains(it) }, ports)
        }
        .distinctUntilChanged()
        .toLiveData()

    val arrivalTime = filters
        .map { it.arrivalTimeFilter }
        .distinctUntilChanged()
        .toLiveData()

    val arrivalTitle = extras
        .map { extras ->
            val code = extras.getCurrencies().trips[tripIndex].arrival
            Text.format(
                "%s %s",
                TextArg.ofResource(Strings.arrival),
                TextArg.ofString(getCityIntoName(extras, code))
            )
        }
        .distinctUntilChanged()
        .toLiveData()

    val constraintState = tripFiltersConstrains
        .map { it.summary }
        .distinctUntilChanged()
        .toLiveData()

    val travelTime = filters
        .map { it.travelTimeFilter }
        .distinctUntilChanged()
        .toLiveData()

    val airlineSelection = searchResults
        .map { (result) ->
            val carriers = result.extras.getCarriers()
            val codes = result.getSearchParams().getPassengers()[tripIndex].otherCodes.codes
            val selected = result.inbound.getTickets()[tripIndex].airlineFilter.selectedAirlines

            // The last argument is true only when this trip has at least one carrier code.
            CarrierSelection(codes.associateWith { selected.contains(it) }, carriers, !codes.isEmpty())
        }
        .distinctUntilChanged()
        .toLiveData()

    val trainSelection = searchResults
        .map { (result) ->
            val trains = result.extras.getRouteInfos()
            val codes = result.getSearchParams().getPassengers()[tripIndex].codeSetHolder.codeSet
            val selected = result.inbound.getTickets()[tripIndex].trainFilter.selectedTransportCodes

            // As with carriers, the flag is true only when the code set is not empty.
            TransportSelection(codes.associateWith { selected.contains(it) }, trains, !codes.isEmpty())
        }
        .distinctUntilChanged()
        .toLiveData()

    // ------------------------------ User actions ------------------------------

    private fun addFilterSubscription(action: () -> ScreenAction) {

        // action() runs when the method is called, and the dispatch result is observed on the
        // Android main thread; emitted values are ignored.
        val disposable = searchSession.filters
            .dispatch(action())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        add(disposable)
    }

    private fun addExtrasSubscription(action: () -> FilterItem) {

        // Wrapping the item in TripFilterAction with tripIndex ties the change to this trip rather
        // than to the whole search.
        val disposable = searchSession.filters
            .dispatch(TripFilterAction(tripIndex, action()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        add(disposable)
    }

    fun openTripDetails(trip: TransfersCount?) = addFilterSubscription {

        // TripCountAction already carries the trip index, so it goes through the plain dispatch
        // path; a null count is passed on unchanged.
        TripCountAction(tripIndex, trip)
    }

    fun filterByAirlines(airlines: Collection<CarrierCode>) = addExtrasSubscription {

        // toSet drops duplicate carrier codes before the filter is built.
        AirlineFilter(airlines.toSet())
    }

    fun filterByAirports(
        stationSelection: Boolean,
        airports: Collection<LocationCode>
    ) = addExtrasSubscription {

        // A true flag means departure stations and false means arrival stations; the same code
        // list feeds either filter.
        when {
            stationSelection -> DeparturesFilter(airports.toSet())
            else -> ArrivalsFilter(airports.toSet())
        }
    }

    fun filterByArrivalRange(
        min: Int,
        max: Int
    ) = addExtrasSubscription {

        // The range includes both ends, so min 300 and max 600 give 300..600, and min greater than
        // max gives an empty range.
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

        // The range is passed on as given, with no clamping or ordering check.
        TravelTimeFilter(minutesRange)
    }

    fun filterByTrains(
        selectedTrains: Collection<TransportCode>
    ) = addExtrasSubscription {

        // toSet drops duplicate transport codes before the filter is built.
        TrainFilter(selectedTrains.toSet())
    }

    /**
     * Callers supply only the trip index; the other constructor arguments come from whatever
     * implements this factory.
     */
    interface Factory {

        fun create(
            tripIndex: Int
        ): TripFiltersViewModel
    }
}
