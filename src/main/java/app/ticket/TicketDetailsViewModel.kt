/*
 * Base view model for a ticket details screen that holds flight data set by subclasses, publishes
 * visibility state and flight info through LiveData, and sends user actions to AppRouter. Opening
 * the itinerary combines the cities in the latest FlightInfoState with the subclass's directions
 * and the protected maps, and does nothing unless every required piece is present. Opening the
 * ticket link caches the URL returned by the link factory, so later opens reuse it. The state
 * setters also stop the offline watch that showError may start.
 */
package app.ticket

import analytics4.BaseTicketIxreNo
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import app.booking.order2.CompleteBooking
import app.core.NetworkState
import app.flight.model.Direction
import app.flight.model.ItineraryViewParams
import app.hotel.link.LinkFactory
import app.navigation3.AppRouter
import app.ticket.state.BaseTicketVisibilityState
import app.ticket.state.FlightInfoState
import app.ui2.BaseViewModel
import ru.zenvinex.itinerary.navigation.AnalyticsOrigin
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams as ItineraryParamsHolder
import itineraryparams.createItineraryParams
import navigation.NavigationStep
import ru.zenvinex.api.booking.model.search.FlightType
import ru.zenvinex.core.main.model.TransportStation
import io.reactivex.rxkotlin.subscribeBy
import value.types.TransportType
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import io.reactivex.disposables.Disposable

abstract class TicketDetailsViewModel(
    protected val appConfigRepo: AppConfiguration2,
    private val hotelAggregatorLinkFactory: LinkFactory,
    protected val connectivityMonitor: NetworkState,
    protected val router: AppRouter
) : BaseViewModel() {

    abstract fun getPassengerInfo(): AnalyticsOrigin

    abstract fun getDirections(): List<Direction>?

    abstract fun getItineraryScreen(): BaseTicketIxreNo?

    protected var aircrafts: Map<String, String>? = null
        set(value) {
            field = value
        }
    protected var transportStations: Map<String, TransportStation>? = null
        set(value) {
            field = value
        }
    protected var cabinType: String? = null
        set(value) {
            field = value
        }
    protected var transportModes: Map<Int, TransportType>? = null
    protected var flightType: FlightType? = null
    private var subscription: Disposable? = null


    private val state: MutableLiveData<BaseTicketVisibilityState> =
        MutableLiveData(BaseTicketVisibilityState())
    /**
     * Read-only view of state; the lazy delegate returns that same instance.
     */
    val state2: LiveData<BaseTicketVisibilityState> by lazy { state }

    protected val effects: MutableLiveData<FlightInfoState> = MutableLiveData()
    val effects2: LiveData<FlightInfoState> = effects

    private var ticketLink: Uri? = null
    private val ticketDataSubject = PublishSubject.N1<Pair<CompleteBooking, NavigationStep>>()

    private val internetConnected = MutableLiveData<Boolean>()


    /**
     * Itinerary params are built only when the current effects value has both an arrival and a
     * departure city and getDirections returns a list. transportModes and flightType may still be
     * null at this point.
     */
    fun openItinerary(isSmart: Boolean) {
        val arrivalCity = effects.value?.arrivalCity
        val departureCity = effects.value?.departureCity

        var itineraryViewParams: ItineraryViewParams? = null
        if (arrivalCity != null && departureCity != null) {
            val directions = getDirections()
            if (directions != null) {
                itineraryViewParams = buildItinerary(
                    directions,
                    aircrafts,
                    transportStations,
                    cabinType,
                    flightType,
                    transportModes
                )
            }
        }

        // Navigation needs three non-null values in turn: the itinerary screen, the built view
        // params and the result of createItineraryParams. A null at any step ends the call with no
        // route action and no error.
        getItineraryScreen()?.let { screen ->
            itineraryViewParams?.let { params ->
                createItineraryParams(params, isSmart)?.let {
                    router.action("ITINERARY", ItineraryParamsHolder.SimpleItineraryParams(it, screen, getPassengerInfo()))
                }
            }
        }

    }

    private fun buildItinerary(
        directions: List<Direction>,
        aircrafts: Map<String, String>?,
        transportStations: Map<String, TransportStation>?,
        cabinType: String?,
        flightType: FlightType?,
        transportModes: Map<Int, TransportType>?,
    ): ItineraryViewParams? {
        // Aircrafts, stations and cabin type are required. If any of them is still null, for
        // example before a subclass has set it, the result is null and openItinerary skips
        // navigation.
        return if (aircrafts != null && transportStations != null && cabinType != null) {
            ItineraryViewParams(
                directions,
                transportStations,
                aircrafts,
                flightType,
                cabinType,
                transportModes
            )
        } else null
    }

    /**
     * Opens the itinerary with isSmart set to false; subclasses may override this.
     */
    open fun sendItinerary() {
        openItinerary(false)
    }

    /**
     * This block comes after the ticketDataSubject and internetConnected declarations, and Kotlin
     * initializes properties and init blocks in order, so both exist when these subscriptions
     * start. Each connectivity value is written into internetConnected on the main thread.
     */
    init {
        observeTicketData()
        add(
            connectivityMonitor.observeSsid()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    internetConnected.value = it
                }
        )
    }

    /**
     * Feeds each pair pushed to ticketDataSubject into createShareLink and passes each resulting
     * URL to router::openLink.
     */
    private fun observeTicketData() {
        add(
            ticketDataSubject
                .x0 { createShareLink(it.first, it.second) }
                .l1(io.reactivex.schedulers.Schedulers.io())
                .J0(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeBy(
                    {
                        // An error ends this subscription, so calling observeTicketData again
                        // subscribes anew and later ticket opens still reach createShareLink.
                        it.printStackTrace()
                        observeTicketData()
                    },
                    onNext = router::openLink
                )
        )
    }

    /**
     * When offline, this shows the internet-required dialog. When online, it opens the cached link
     * if there is one; otherwise it passes the booking and label to ticketDataSubject to request a
     * link. For example, the first online call requests the link, and a call made after that link
     * arrives opens ticketLink directly.
     */
    protected fun openTicketLink(ticketData: CompleteBooking, label: NavigationStep) {
        if (connectivityMonitor.isConnected) {
            ticketLink?.let {
                router.openLink(it.toString())
            } ?: ticketDataSubject.e(ticketData to label)
        } else {
            router.action("DIALOG_INTERNET_REQUIRED")
        }
    }

    private fun createShareLink(
        ticketData: CompleteBooking,
        label: NavigationStep
    ): Single<String> {
        return hotelAggregatorLinkFactory.createTicketLink(ticketData, label)
            .map {
                // Remember the link so later opens skip the request
                ticketLink = Uri.parse(it.url)
                it.url
            }
    }

    /**
     * Sets only the error flag and stops any offline watch from showError. Clearing subscription
     * lets a later offline showError start a new watch.
     */
    protected open fun setErrorState() {
        state.value = BaseTicketVisibilityState(
            connecting = false,
            contentVisible = false,
            error = true,
            emptyStateVisible = false
        )
        subscription?.dispose()
        subscription = null
    }

    /**
     * Same as setErrorState, but with only the empty-state flag set.
     */
    protected open fun setEmptyState() {
        state.value = BaseTicketVisibilityState(
            connecting = false,
            contentVisible = false,
            error = false,
            emptyStateVisible = true
        )
        subscription?.dispose()
        subscription = null
    }

    /**
     * Called on each true connectivity value while the offline watch from showError is active;
     * does nothing by default.
     */
    protected open fun onConnectionRestored() = Unit


    /**
     * Clears all four flags and stops the offline watch.
     */
    protected open fun resetState() {
        state.value =
            BaseTicketVisibilityState(
                connecting = false,
                contentVisible = false,
                error = false,
                emptyStateVisible = false
            )
        subscription?.dispose()
        subscription = null
    }

    /**
     * When online, the state becomes connecting with content hidden. When offline, connecting is
     * off and content stays visible. The error flag is false in both cases, and the argument is
     * never read.
     */
    open fun showError(e: Throwable? = null) {
        var connecting = true
        var contentVisible = false
        val error = false
        // At most one watch exists until a state setter disposes it and clears subscription; the
        // new watch is also registered via add.
        if (!connectivityMonitor.isConnected) {
            connecting = false
            contentVisible = true
            // While offline, wait for the connection to come back
            if (subscription == null) {
                subscription = connectivityMonitor.observeSsid()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it) {
                            onConnectionRestored()
                        }
                    }
                    .also { add(it) }
            }
        }
        // flightType becomes ERROR in both branches, so a later buildItinerary passes ERROR into
        // ItineraryViewParams.
        flightType = FlightType.ERROR
        state.value = BaseTicketVisibilityState(
            connecting = connecting,
            contentVisible = contentVisible,
            error = error,
            emptyStateVisible = false
        )
    }

    /**
     * Returns the same MutableLiveData that the init subscription updates with each connectivity
     * value.
     */
    fun getInternetConnected() = internetConnected
}
