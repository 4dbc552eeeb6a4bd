/*
 * Turns booking state messages into analytics events posted on CarEventBus. The incoming stream
 * runs onEvent as a side effect, is resubscribed by retry after errors, is reduced to completion
 * and is cached, so the first subscribe call starts a single upstream subscription that later
 * calls share. Each BookingState is routed by its request type: booking creation yields
 * pre-booking start, success or error events, and fare search yields search-fare events that also
 * carry itinerary and booking data read from the two repositories.
 */
package app.booking.analytics

import app.booking.analytics2.PreBookingErrorEvent
import app.booking.analytics2.PreBookingStartEvent
import app.booking.analytics2.PreBookingSuccessEvent
import app.booking.analytics2.SearchFareErrorEvent
import app.booking.analytics2.SearchFareStartEvent
import app.booking.analytics2.SearchFareSuccessEvent
import app.messages.MessageSource
import app.pricing.CartStateCombiner
import app.pricing.PriceState
import action.BaseAction
import booking5.BookingState
import booking5.RequestType
import railway.analytics.CarEventBus
import search.model.BaseSearchModel
import ru.TemplateAction
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

class BookingEventHandler(
  private val bookingRepo: BaseAction,
  private val itineraryRepository: TemplateAction,
  eventReceiver: MessageSource<BaseSearchModel>,
  private val analyticsEventBroker: CarEventBus,
  private val getPaymentSummaryUseCase: CartStateCombiner
) {

  /**
   * An exception thrown inside onEvent errors the stream, and retry then resubscribes to the
   * messages so that tracking continues.
   */
  private val events: Completable = eventReceiver.messages.doOnNext(this::onEvent).retry()
      .ignoreElements().cache()

  private fun trackBookingCreate(bookingState: BookingState) {
    val event = when (bookingState) {
      is BookingState.StartedState -> PreBookingStartEvent()
      is BookingState.SucceededState -> {
        // Success needs both repositories to already hold results; the !! operator throws when
        // either one is null.
        val booking = bookingRepo.result!!
        val order = itineraryRepository.result!!
        PreBookingSuccessEvent(order, booking)
      }
      is BookingState.FailedState -> PreBookingErrorEvent(bookingState.reason)
    }
    analyticsEventBroker.post(event)
  }

  /**
   * Unlike booking creation, every fare-search state, including started, reads both repository
   * results.
   */
  private fun trackSearchFare(bookingState: BookingState) {
    val event = when (bookingState) {
      is BookingState.StartedState -> {
        val booking = bookingRepo.result!!
        val itinerary = itineraryRepository.result!!
        SearchFareStartEvent(itinerary, booking)
      }
      is BookingState.SucceededState -> {
        val booking = bookingRepo.result!!
        val itinerary = itineraryRepository.result!!
        val priceState = getPaymentSummaryUseCase.computeState()
        // When the price is available, the discounted amount is reported; when it is Unavailable,
        // the total is reported as 0.
        val totalPrice = when (priceState) {
          is PriceState.Available -> priceState.priceInfo.discountedPrice.amount
          PriceState.Unavailable -> 0L
        }

        SearchFareSuccessEvent(itinerary, booking, totalPrice)
      }
      is BookingState.FailedState -> {
        val booking = bookingRepo.result!!
        val itinerary = itineraryRepository.result!!
        SearchFareErrorEvent(itinerary, booking, bookingState.reason)
      }
    }

    analyticsEventBroker.post(event)
  }

  /**
   * Messages that are not BookingState, or whose request type is neither BOOKING_CREATE nor
   * SEARCH_FARE, are ignored.
   */
  private fun onEvent(searchModel: BaseSearchModel) {
    if (searchModel is BookingState
        && searchModel.requestType == RequestType.BOOKING_CREATE
    ) {
      trackBookingCreate(searchModel)
    }
    if (searchModel is BookingState
        && searchModel.requestType == RequestType.SEARCH_FARE
    ) {
      trackSearchFare(searchModel)
    }
  }

  /**
   * Each call returns its own Disposable, but because of cache only the first call subscribes to
   * the message source.
   */
  fun subscribe(): Disposable = events.subscribe()
}
