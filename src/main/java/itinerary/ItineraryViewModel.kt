/*
 * Exposes a summary of the current itinerary as LiveData. The state is built from
 * itineraryRepository.result at construction. It is rebuilt on the main thread each time a
 * SeatsReserved event arrives from the booking message stream, and other events are ignored. The
 * subscription is registered with the base view model through add, and openItinerary only runs the
 * use case.
 */
package itinerary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import search.model.BaseSearchModel

import booking5.SeatsReserved

import app.ticket.state.FlightInfoState

import logging.ErrorLogger

import app.messages.MessageSource

import app.itinerary3.Itinerary.RoundTripItinerary

import navigation.Router

import ru.TemplateAction

import usecase.OpenItineraryUseCase

import app.ui2.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class ItineraryViewModel(
    private val router: Router,
    private val openItineraryUseCase: OpenItineraryUseCase,
    private val itineraryRepository: TemplateAction,
    bookingEventReceiver: MessageSource<BaseSearchModel>,
    private val errorLogger: ErrorLogger
) : BaseViewModel() {
    /**
     * Null when the repository has no result.
     */
    private val mutableState = MutableLiveData<FlightInfoState?>(createItineraryState())
    val state: LiveData<FlightInfoState?> = mutableState

    init {
        // retry resubscribes after each error that doOnError has logged, so an error does not end
        // event handling.
        val disposable = bookingEventReceiver.messages
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(errorLogger::logException)
            .retry()
            .subscribe(::handlerEvents)
        add(disposable)
    }

    private fun createItineraryState(): FlightInfoState? {
        val itinerary = itineraryRepository.result
        return itinerary?.let {
            // For example, 4 trips give acrossTripsCount 2, while 2 or fewer give null. Only a
            // RoundTripItinerary supplies backDepartureTime, and other kinds leave it null.
            FlightInfoState(
                departureCity = it.departureInfo.locationCode.code,
                arrivalCity = it.arrivalInfo.locationCode.code,
                acrossTripsCount = (it.trips.size - 2).takeIf { it > 0 },
                toDepartureTime = it.departureInfo.date,
                backDepartureTime = (it as? RoundTripItinerary)?.lastTripDepartureDate
            )
        }
    }

    private fun handlerEvents(event: BaseSearchModel) {
        when (event) {
            is SeatsReserved -> mutableState.value = createItineraryState()
        }
    }

    fun openItinerary() {
        openItineraryUseCase()
    }
}
