/*
 * Backs a seat selection screen by turning interactor streams into LiveData for the step counter,
 * date, route, passenger picks, aircraft scheme and price legend, and by routing user actions
 * through an inner reactor. Each action passed to dispatch enters a PublishSubject, is debounced
 * by 500 ms, and is mapped by its type to an interactor call or a Maybe. Any value that comes out
 * lands in a SingleLiveEvent on the main thread. The init subscriptions are handed to add, and the
 * router goes back when the picking state first reports true or when NoSeatsSelected arrives.
 */
package app.passengers2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.seatmap.AircraftV2
import app.booking.seats.QuanoLorModel
import app.booking.seats.SeatSelectionModel
import app.core.AppLog
import app.core.text.Content
import app.core.text.Text
import app.ext2.observableToLiveData
import app.res2.SeatStrings
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import dates.format as formatDate
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import navigation.Router
import net.selberex.HostConfig
import ru.zenvinex.core.main.utils.onErrorEmpty
import calrenia.AircraftFlow
import calrenia.CalreNiaStateProvider
import calrenia.SeatPricesFlow
import calrenia.SeatSelectionInteractor
import seatselection2.QuanoLor
import java.util.concurrent.TimeUnit

class CalreNiaViewModel(
    stepInteractor: CalreNiaStateProvider,
    aircraftSchemeInteractor: AircraftFlow,
    cheapestSeatsInteractor: SeatPricesFlow,
    private val calreNiaUrlProvider: HostConfig,
    private val passengersInteractor: SeatSelectionInteractor,
    private val router: Router,
    private val applog: AppLog,
) : BaseViewModel() {

    /**
     * Current step and number of steps of the seat selection
     */
    val seatsText = MutableLiveData<Text>()

    /**
     * Formatted departure date of the current segment
     */
    val dateText = MutableLiveData<Text>()

    /**
     * Departure and arrival cities of the current segment
     */
    val routeText = MutableLiveData<Text>()

    /**
     * Each SeatSelectionInteractor state is rebuilt into a PassengersState through
     * buildPassengersState before it reaches the UI.
     */
    val passengersState: LiveData<PassengersState> = (
        passengersInteractor.states
            .map(::buildPassengersState)
    ).observableToLiveData()

    val aircraftScheme: LiveData<AircraftV2> = (
        aircraftSchemeInteractor.aircraftStream.onErrorEmpty()
    ).observableToLiveData()


    /**
     * Declared above init because init subscribes to its results, and Kotlin runs property
     * initializers and init blocks in textual order.
     */
    private val actionReactor = SeatActionReactor()

    /**
     * Each price map becomes legend items sorted ascending by the amount at the upper end of the
     * price range. For example, upper amounts of 300 and 120 put the 120 item first. The chain has
     * no sharing operator, so legendItems and combineLegend each subscribe to pricesStream
     * separately.
     */
    private val cheapestSeats: Observable<List<QuanoLor.LegendItem>> =
        cheapestSeatsInteractor.pricesStream.map { seatsPrices ->
            seatsPrices.entries.map { (k, v) -> QuanoLor.LegendItem(k, v) }
                .sortedWith(Comparator { o1, o2 ->
                    compareValues(o1.priceRange.second.amount, o2.priceRange.second.amount)
                })
        }

    val legendItems: LiveData<List<QuanoLor.LegendItem>> = cheapestSeats.observableToLiveData()

    /**
     * Receives the results produced by the action reactor
     */
    private val resultsRelay = SingleLiveEvent<QuanoLorModel>()

    /**
     * The same instance as resultsRelay, exposed to observers.
     */
    val results: SingleLiveEvent<QuanoLorModel> = resultsRelay

    /**
     * Read from the provider each time it is accessed; nothing is cached.
     */
    val baseUrl: String get() = calreNiaUrlProvider.provideBaseUrl().url

    init {
        // Every step state refreshes all three texts, observed on the main thread because the
        // LiveData value setter must run there.
        add(stepInteractor.states
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateSeatsText(it)
                updateDateText(it)
                updateRouteText(it)
            })

        // leave the seat picker once the picking state first reports true
        add(passengersInteractor.pickingStates
            .filter { it }
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { router.back() })

        // Reactor results are moved to the main thread before they are assigned to the
        // SingleLiveEvent.
        add(actionReactor.results
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                resultsRelay.value = it
            })
    }

    private fun updateRouteText(state: CalreNiaStateProvider.State) {
        // A station missing from transportStations gives a null city, which becomes an empty
        // string in the route text.
        val departure = state.transportStations[state.segment.departure.locationIata]?.cityName
        val arrival = state.transportStations[state.segment.arrival.locationIata]?.cityName
        routeText.value = Text.factory.ofResource(
            SeatStrings.routeRes,
            Content.factory.ofString(departure ?: ""),
            Content.factory.ofString(arrival ?: "")
        )
    }

    private fun updateDateText(state: CalreNiaStateProvider.State) {
        val date = formatDate(state.segment.departure.date)
        dateText.value = Text.factory.ofString(date)
    }

    /**
     * The active step and step count fill the resource's arguments in that order, so step 2 of 3
     * passes 2 and then 3.
     */
    private fun updateSeatsText(state: CalreNiaStateProvider.State) {
        val step = state.activeStep
        val stepsCount = state.stepsCount
        seatsText.value = Text.factory.ofResource(
            SeatStrings.seatsRes,
            Content.factory.ofNumber(step),
            Content.factory.ofNumber(stepsCount)
        )
    }

    /**
     * Each passengersPicks map entry becomes one PassengerPick built from its key and value.
     */
    private fun buildPassengersState(state: SeatSelectionInteractor.State): PassengersState {
        return PassengersState(
            selectedPassengerIndex = state.activeIndex,
            selection = state.activeSelection,
            passengerPicks = state.passengersPicks
                .map { entry -> PassengerPick(entry.key, entry.value) })
    }


    fun dispatch(action: SeatSelectionModel) {
        actionReactor.send(action)
    }

    private inner class SeatActionReactor {
        /**
         * A PublishSubject does not replay, so only actions sent after init subscribes to results
         * are seen.
         */
        private val actions = PublishSubject.create<SeatSelectionModel>()

        fun send(action: SeatSelectionModel) {
            actions.onNext(action)
        }

        /**
         * Only the last action in a burst is handled: two taps 200 ms apart yield a reaction to
         * the second one, 500 ms after it. Branches that complete empty emit nothing downstream.
         */
        val results: Observable<QuanoLorModel> = actions
            .debounce(500, TimeUnit.MILLISECONDS)
            .flatMapMaybe {
                react(it)
            }

        private fun selectSeat(action: SeatSelectionModel.NumberedSeatAlt) =
            passengersInteractor.selectProduct(action.number).toMaybe<QuanoLorModel>()

        private fun loadSelection() = passengersInteractor.confirmActiveTarget().toMaybe<QuanoLorModel>()

        private fun deselectSeat(action: SeatSelectionModel.PassengerSeat) =
            passengersInteractor.resetPassenger(action.passengerIndex).toMaybe<QuanoLorModel>()

        private fun goBack() = Maybe.fromAction<QuanoLorModel> {
            router.back()
        }

        /**
         * Pairs the first legend list with the initials of the active passenger from the first
         * state, which may be null, and wraps the pair as a LegendSeat result.
         */
        private fun combineLegend(): Maybe<QuanoLorModel> {
            return Single.zip(
                cheapestSeats.firstOrError(),
                passengersInteractor.states.firstOrError().map {
                    it.findActivePassenger().initials
                },
                BiFunction { seatsPrices: List<QuanoLor.LegendItem>, passengerInitials: String? ->
                    QuanoLor(seatsPrices, passengerInitials)
                }
            ).map<QuanoLorModel> { QuanoLorModel.LegendSeat(it) }.toMaybe()
        }

        /**
         * Reports the message and then completes without emitting a result.
         */
        private fun errorMaybe(errorText: String) = Maybe.fromAction<QuanoLorModel> {
            applog.report(Throwable(errorText))
        }

        private fun loadSeatPrices() = passengersInteractor.resetAll().toMaybe<QuanoLorModel>()

        /**
         * Emits a SeatNumberItem that carries the action's number unchanged.
         */
        private fun createResult(action: SeatSelectionModel.NumberedSeat) =
            Maybe.fromCallable { QuanoLorModel.SeatNumberItem(action.number) }

        /**
         * Every branch yields a Maybe. Errors are logged and turned into completion, so one
         * failing interactor call does not end the results stream and later actions are still
         * handled.
         */
        private fun react(action: SeatSelectionModel) =
            when (action) {
                is SeatSelectionModel.PassengerSeat -> deselectSeat(action)
                is SeatSelectionModel.NumberedSeatAlt -> selectSeat(action)
                SeatSelectionModel.NotAllSeatsSelected -> loadSeatPrices()
                SeatSelectionModel.SelectionDetails -> loadSelection()
                SeatSelectionModel.SeatsNotBooked -> combineLegend()
                is SeatSelectionModel.NumberedSeat -> createResult(action)
                is SeatSelectionModel.SeatError -> errorMaybe(action.errorMessage)
                SeatSelectionModel.NoSeatsSelected -> goBack()
            }.doOnError { applog.report(it) }.onErrorComplete()
    }

}
