/*
 * Listens to a stream of booking messages and reacts to failed booking states, and also posts a
 * page-load analytics event on request. Each message is handled on the main thread. An
 * empty-result failure refreshes the account and, once a geolocation lookup finishes, posts a
 * session error event with the city and country codes. A failure of a booking-create request opens
 * the main screen. trackBookingSubmit combines the latest results of three repositories with a
 * computed price and posts them together, or does nothing if any of those results is missing.
 */
package app.booking.presentation

import account.session.AccountView
import action.BaseAction
import app.booking.analytics2.PageLoadSuccessEvent
import app.booking.analytics2.SessionErrorEvent
import search.model.BaseSearchModel as BookingEvent
import search.model.SearchException
import geolocation2.GeoLocationRepository
import ru.TemplateAction
import app.logging.ErrorLogger
import app.messages.MessageSource
import app.navigation10.AuthNavigator
import app.pricing.CartStateCombiner
import app.pricing.PriceState
import app.ui.state.StatefulController
import app.ui2.BaseViewModel
import booking5.BookingState
import booking5.RequestType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Maybe
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import railway.analytics.CarEventBus

class BookingEventHandler(
    private val bookingEventReceiver: MessageSource<BookingEvent>,
    private val step1Router: AuthNavigator,
    private val errorLogger: ErrorLogger,
    private val analyticsEventBroker: CarEventBus,
    private val itineraryRepository: TemplateAction,
    private val bookingRepository: BaseAction,
    private val aviaFaresRepository: StatefulController,
    private val account: AccountView,
    private val geoLocationRepository: GeoLocationRepository,
    private val getPaymentSummaryUseCase: CartStateCombiner,
) : BaseViewModel() {

    init {
        // retry() resubscribes to the message stream after any error, including one thrown by
        // handlerEvents, so a bad message is logged and the handler keeps listening instead of the
        // subscription ending.
        add(
            bookingEventReceiver.messages
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::handlerEvents)
                .doOnError(errorLogger::logException)
                .retry()
                .subscribe()
        )
    }

    /**
     * The nearest location as the repository gives it, or an error when it cannot be found.
     */
    private fun loadGeoCityPairs(): Maybe<Pair<String, String>> {
        // The lookup runs on the io scheduler and the pair is delivered on the main thread, so the
        // consumer in fetchCityPairAndConsume runs on the main thread.
        return geoLocationRepository
            .getLocations()
            .toMaybe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { geo ->
                val cityCode = geo.city.code
                val countryCode = geo.country.code
                Pair<String, String>(cityCode, countryCode)
            }
    }

    private fun handlerEvents(event: BookingEvent) {
        // Only FailedState messages are acted on; the two checks below are independent, so an
        // empty-result failure of a BOOKING_CREATE request both reports the error and navigates.
        if (event is BookingState.FailedState) {

            if (event.reason.type == SearchException.ErrorType.EmptyResultError) {
                /**
                 * report empty result errors
                 */
                account.refresh()

                // The event is posted later, when the lookup succeeds; if the lookup errors or
                // yields nothing, no SessionErrorEvent is sent, while the navigation below still
                // happens at once.
                fetchCityPairAndConsume {
                    analyticsEventBroker.post(
                        SessionErrorEvent(
                            message = event.reason.message,
                            cityName = it.first,
                            countryName = it.second
                        )
                    )
                }
            }

            if (event.requestType == RequestType.BOOKING_CREATE) {
                step1Router.showMainScreen()
            }
        }
    }

    private fun fetchCityPairAndConsume(consumer: (Pair<String, String>) -> Unit) {
        // a little helper that retrieves city pair, unsubscribes as soon as got them
        // and provides via pair city pair to a consumer
        val ref = SerialDisposable()
        // Errors go to errorLogger and skip the consumer; a Maybe that completes empty calls
        // neither callback.
        ref.set(
            loadGeoCityPairs()
                .subscribe({ cityPair ->
                    // consume the event
                    consumer(cityPair)

                    // unsubscribe as was successfully
                    ref.get()?.let { disposable ->
                        disposable.dispose()
                    }
                }, errorLogger::logException)
        )
    }

    fun trackBookingSubmit() {
        val itinerary = itineraryRepository.result ?: return
        val booking = bookingRepository.result ?: return
        val fareConditions = aviaFaresRepository.getState() ?: return

        // Available contributes the discounted amount; Unavailable yields 0, so the event is still
        // posted, with a price of 0, rather than skipped.
        val priceInfo = getPaymentSummaryUseCase.computeState().let {
            when (it) {
                is PriceState.Available -> it.priceInfo.discountedPrice.amount
                PriceState.Unavailable -> 0L
            }
        }

        val loadSuccessEvent =
            PageLoadSuccessEvent(
                itinerary,
                booking,
                fareConditions,
                priceInfo
            )

        analyticsEventBroker.post(loadSuccessEvent)

    }
}
