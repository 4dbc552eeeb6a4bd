/*
 * Runs a fare search whenever a BookingCreated message arrives and reports it back as SEARCH_FARE
 * started, succeeded or failed messages. The chain is built once in init and cached, so
 * subscribeToFares calls share one upstream subscription. switchMapSingle drops a search still
 * running when a newer booking arrives. A search asks for a token only for a CREATED booking; on
 * success it refreshes the fares controller and runs the booking action.
 */
package cynevan

import action.BaseAction
import app.booking.token.BookingTokenSource
import app.messages.MessageSink
import app.messages.MessageSource
import app.ui.state.StatefulController
import booking5.Booking
import booking5.BookingCreated
import booking5.RequestType.SEARCH_FARE
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import logging.ErrorLogger
import ru.zenvinex.core.main.model.BookingToken
import search.model.BaseSearchModel
import search.model.SearchException

class BookingFaresSearch(
        private val cyneVanSearchService: BookingTokenSource,
        private val bookingRepo: BaseAction,
        private val aviaFaresRepo: StatefulController,
        private val logError: ErrorLogger,
        private val sendEvent: MessageSink<BaseSearchModel>,
        eventReceiver: MessageSource<BaseSearchModel>) {

    private val faresStream : Completable

    init {
        // a failed search resubscribes, so later bookings are still handled
        faresStream = eventReceiver
            .messages
            .ofType(BookingCreated::class.java)
            .switchMapSingle {
                createFaresStream()
            }.retry().ignoreElements().cache()
    }

    fun subscribeToFares(): Disposable {
        return faresStream.subscribe()
    }

    private fun createFaresStream(): Single<BookingToken> {
        // defer repeats the status check on each subscription, and an exception thrown there
        // becomes the Single's error.
        return Single
            .defer { createFareSearchSource() }
            .doOnSuccess {
                aviaFaresRepo.refresh()
                bookingRepo.run()
                sendEvent.invoke(SEARCH_FARE.succeeded())
            }
            .doOnSubscribe { sendEvent.invoke(SEARCH_FARE.started()) }
            .doOnError {
                // Errors that are not SearchException are wrapped as CustomError carrying the
                // original message.
                val error = (it as? SearchException)
                        ?: SearchException.ErrorType.CustomError.toError(it.message)
                sendEvent.invoke(SEARCH_FARE.failed(error))
                logError.log(it)
            }
    }

    private fun createFareSearchSource(): Single<BookingToken> {
        val status = bookingRepo.result?.bookingStatus

        // Any other status, null included when there is no result, throws IllegalStateException.
        if (status == Booking.BookingStatus.CREATED) {
            return cyneVanSearchService.token()
        } else {
            error("Некорректный статус $status для поиска тарифов мест")
        }
    }
}
