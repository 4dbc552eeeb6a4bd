/*
 * Holds a booking command use case, booking and payment handlers, an error logger, an event sink
 * and a CompositeDisposable for Rx subscriptions.
 */
package booking.flow

import action.BaseAction
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.ErrorLogger
import app.messages.MessageSink
import payment4.PaymentHandler
import app.booking9.BookingCommandUseCase as CheckingService
import search.model.BaseSearchModel

class BookingCheckService(
  private val checkingService: CheckingService,
  private val bookingRepo: BaseAction,
  private val paymentRepo: PaymentHandler,
  private val logError: ErrorLogger,
  private val sendEvent: MessageSink<BaseSearchModel>
) {
  private val disposables = CompositeDisposable()
}
