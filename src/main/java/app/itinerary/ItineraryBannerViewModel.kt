/*
 * Builds the banner state from the repository's current itinerary and republishes it through
 * LiveData whenever an ItineraryCreatedEvent arrives on the booking message stream, which is
 * observed on the main thread. Opening the itinerary runs the use case and posts an open analytics
 * event, and clearing the view model posts a close event. Both events need an itinerary and an
 * order, and they carry the discounted price, or zero when pricing is unavailable.
 */
package app.itinerary

import action.BaseAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.analytics2.FlightDetailsCloseEvent
import app.booking.analytics2.FlightDetailsOpenEvent
import app.itinerary3.Itinerary.MultiTripItinerary
import app.itinerary3.Itinerary.OneWayItinerary
import app.itinerary3.Itinerary.RoundTripItinerary
import app.itinerary3.ItineraryCreatedEvent
import app.messages.MessageSource
import app.pricing.CartStateCombiner
import app.pricing.PriceState
import app.ui2.BaseViewModel
import search.model.BaseSearchModel as BookingEvent
import logging.ErrorLogger
import railway.analytics.CarEventBus
import ru.TemplateAction
import usecase.OpenItineraryUseCase
import io.reactivex.android.schedulers.AndroidSchedulers

class ItineraryBannerViewModel(
    private val bookingEventReceiver: MessageSource<BookingEvent>,
    private val openItineraryUseCase: OpenItineraryUseCase,
    private val itineraryRepository: TemplateAction,
    private val errorLogger: ErrorLogger,
    private val analyticsEventBroker: CarEventBus,
    private val bookingRepository: BaseAction,
    private val getPaymentSummaryUseCase: CartStateCombiner,
) : BaseViewModel() {

    /**
     * Seeded synchronously from whatever itinerary the repository already holds, so observers get
     * a value before any event arrives.
     */
    private val mutableState = MutableLiveData(buildBannerState())
    val state: LiveData<ItineraryBannerState> = mutableState
    
    init {
        // retry() resubscribes after every error, so a failing message source is logged and
        // retried instead of ending the subscription.
        add(
            bookingEventReceiver.messages
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorLogger::logException)
                .retry()
                .subscribe(::handlerEvents)
        )
    }
    
    private fun buildBannerState(): ItineraryBannerState {
        // With no stored itinerary the banner has no info, and hasInfo() returns false.
        val oursItinerary = itineraryRepository.result ?: return ItineraryBannerState()

        return when (oursItinerary) {
            is OneWayItinerary -> {
                val departureCity = oursItinerary.departureInfo.locationInfo.cityName
                val arrivalCity = oursItinerary.arrivalInfo.locationInfo.cityName

                // acrossTripsCount counts the trips beyond two and is otherwise null: five trips
                // give 3, while one or two trips give null because the difference is not positive.
                ItineraryBannerState(
                    info = ItineraryBannerState.BannerInfo(
                        departureCity = departureCity,
                        arrivalCity = arrivalCity,
                        acrossTripsCount = (oursItinerary.trips.size - 2).takeIf { it > 0 },
                        toDepartureTime = oursItinerary.departureInfo.date,
                        backDepartureTime = null
                    )
                )
            }

            is MultiTripItinerary -> {
                val departureCity = oursItinerary.departureInfo.locationInfo.cityName
                val arrivalCity = oursItinerary.arrivalInfo.locationInfo.cityName

                ItineraryBannerState(
                    info = ItineraryBannerState.BannerInfo(
                        departureCity = departureCity,
                        arrivalCity = arrivalCity,
                        acrossTripsCount = (oursItinerary.trips.size - 2).takeIf { it > 0 },
                        toDepartureTime = oursItinerary.departureInfo.date,
                        backDepartureTime = null
                    )
                )
            }

            is RoundTripItinerary -> {
                val departureCity = oursItinerary.departureInfo.locationInfo.cityName
                val arrivalCity = oursItinerary.arrivalInfo.locationInfo.cityName

                // Only this branch sets a return departure, which is taken from the itinerary's
                // last trip departure date.
                ItineraryBannerState(
                    info = ItineraryBannerState.BannerInfo(
                        departureCity = departureCity,
                        arrivalCity = arrivalCity,
                        acrossTripsCount = (oursItinerary.trips.size - 2).takeIf { it > 0 },
                        toDepartureTime = oursItinerary.departureInfo.date,
                        backDepartureTime = oursItinerary.lastTripDepartureDate
                    )
                )
            }
        }
    }
    
    private fun handlerEvents(event: BookingEvent) {
        when (event) {
            ItineraryCreatedEvent -> {
                // The event is matched as a single object and carries no data, so the state is
                // rebuilt by reading the repository again, and other events are ignored.
                mutableState.value = buildBannerState()
            }
        }
    }

    fun onOpenItineraryClicked() {
        openItineraryUseCase.execute()
        // Tracking runs after the use case and posts nothing when either the itinerary or the
        // order is missing.
        trackItineraryOpened()
    }

    private fun trackItineraryClosed() {
        val itinerary = itineraryRepository.result ?: return
        val order = bookingRepository.result ?: return
        // When pricing is unavailable the amount is zero, and the event is still posted.
        val amount: Long = getPaymentSummaryUseCase.computeState().let {
            when (it) {
                is PriceState.Available -> it.priceInfo.discountedPrice.amount
                PriceState.Unavailable -> 0
            }
        }
        // The close event takes the order before the itinerary, the reverse of the open event's
        // argument order.
        analyticsEventBroker.post(
            FlightDetailsCloseEvent(order, itinerary, amount)
        )
    }

    private fun trackItineraryOpened() {
        val itinerary = itineraryRepository.result ?: return
        val order = bookingRepository.result ?: return
        val amount: Long = getPaymentSummaryUseCase.computeState().let {
            when (it) {
                is PriceState.Available -> it.priceInfo.discountedPrice.amount
                PriceState.Unavailable -> 0
            }
        }
        analyticsEventBroker.post(
            FlightDetailsOpenEvent(itinerary, order, amount)
        )
    }

    override fun onCleared() {
        super.onCleared()

        // Runs after super.onCleared(), so the close event uses whatever the repositories hold at
        // teardown.
        trackItineraryClosed()
    }

}
