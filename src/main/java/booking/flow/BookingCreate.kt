/*
 * Starts a fare subscription and a one-shot booking creation, reporting started, succeeded and
 * failed events to the message sink. start() adds both subscriptions to one CompositeDisposable.
 * Single.defer postpones createBooking() until subscription, so its checks run then and their
 * exceptions travel down the chain to doOnError instead of being thrown from start(). On success,
 * the itinerary and booking repositories are triggered before the success event. createBooking()
 * requires that no booking result exists yet and that the initialization params are a
 * SearchVariantRequest.
 */
package booking.flow

import logging.ErrorLogger
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import cynevan.BookingFaresSearch
import app.tracking.AuthProvider
import app.tracking.TrackingSource
import action.BaseAction
import app.booking9.SearchBookingTokenUseCase
import app.booking9.SearchRequestData
import ru.TemplateAction
import ru.zenvinex.core.main.model.BookingToken
import search.model.BaseSearchModel
import search.model.SearchException
import search.model.SearchVariant
import search.model.SearchVariantRequest
import app.messages.MessageSink
import booking5.RequestType.BOOKING_CREATE

class BookingCreate(
    private val bookingCreateService: SearchBookingTokenUseCase,
    private val bookingRepo: BaseAction,
    private val itineraryRepo: TemplateAction,
    private val bookingEnvironment: TrackingSource,
    private val authInfoProvider: AuthProvider,
    private val initializationParams: SearchVariant,
    private val logError: ErrorLogger,
    private val loadFaresPolicy: BookingFaresSearch,
    private val sendEvent: MessageSink<BaseSearchModel>
) {

    /**
     * Collects the fare and booking subscriptions created in start().
     */
    private val disposables = CompositeDisposable()

    fun start() {
        // The fare subscription runs alongside booking creation, and the booking chain does not
        // wait for it.
        disposables += loadFaresPolicy.subscribeToFares()

        disposables += Single.defer { createBooking() }
            .doOnSuccess {
                // Both repository calls finish before the success event is sent, so listeners get
                // it only afterwards.
                itineraryRepo.execute()
                bookingRepo.run()
                sendEvent.invoke(BOOKING_CREATE.succeeded())
            }
            .doOnError {
                // A SearchException is forwarded unchanged; any other throwable becomes a
                // CustomError carrying its message, for example the IllegalStateException from the
                // checks in createBooking().
                sendEvent.invoke(
                    BOOKING_CREATE.failed(
                        it as? SearchException ?: SearchException.ErrorType.CustomError.toError(it.message)
                    )
                )
                logError.log(it)
            }
            .doOnSubscribe {
                sendEvent.invoke(BOOKING_CREATE.started())
            }
            .subscribe()
    }

    private fun createBooking(): SingleSource<BookingToken> {
        // A non-null result means a booking already exists, so a second start() fails here through
        // the chain rather than creating another one.
        check(bookingRepo.result == null) { "Невозможно повторно создать бронирование" }

        // Only a SearchVariantRequest carries the search variant needed to create a booking.
        val params = checkNotNull(initializationParams as? SearchVariantRequest) {
            "Нет параметров для создания букинга"
        }

        // Merges the variant id, localization options and children ages from the params with auth
        // and environment data into one request.
        return bookingCreateService.execute(
            SearchRequestData(
                searchVariantId = params.searchVariantId,
                authInfo = authInfoProvider.authInfo,
                ticketTrackInfo = bookingEnvironment.ticketTrackInfo,
                appInfo = bookingEnvironment.ticketInfo,
                deviceInfo = bookingEnvironment.deviceId,
                sessionInfo = bookingEnvironment.sessionId,
                advertisingInfo = bookingEnvironment.adAttribution,
                localizationOptions = params.localizationOptions,
                childrenAges = params.childrenAges
            )
        )
    }
}
