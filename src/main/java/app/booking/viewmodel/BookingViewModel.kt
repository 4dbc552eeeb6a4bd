/*
 * Exposes the current booking's order number to the UI and passes it to the injected navigator on
 * request. The value is read from the repository's result at construction. Afterwards it is
 * refreshed only when a SeatsReserved event arrives, handled on the main thread.
 */
package app.booking.viewmodel

import action.BaseAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging.ErrorLogger
import app.messages.MessageSource
import app.ui.helpers.OrderNavigator
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import search.model.BaseSearchModel as BookingEvent
import booking5.SeatsReserved
import io.reactivex.android.schedulers.AndroidSchedulers

class BookingViewModel(
    private val bookingRepository: BaseAction,
    private val clipboard: OrderNavigator,
    private val errorLogger: ErrorLogger,
    bookingEventReceiver: MessageSource<BookingEvent>
) : BaseViewModel() {

    private val mutableBookingId = MutableLiveData<String?>(bookingRepository.result?.orderNumber)

    val bookingId: LiveData<String?> = mutableBookingId

    val copiedEvent = SingleLiveEvent<Unit>()

    init {
        // Each error is logged, then retry() with no count resubscribes, so the event stream keeps
        // delivering after every failure.
        add(bookingEventReceiver.messages.observeOn(AndroidSchedulers.mainThread())
            .doOnError { errorLogger.logException(it) }
            .retry()
            .subscribe(::handlerEvents))
    }

    private fun handlerEvents(event: BookingEvent) {
        // Any event other than SeatsReserved is ignored.
        if (event == SeatsReserved) {
            mutableBookingId.value = bookingRepository.result?.orderNumber
        }
    }

    fun copyBookingId() {
        val bookingNumber = bookingRepository.result?.orderNumber
        // A null or empty order number never reaches openOrder.
        if (bookingNumber?.isNotEmpty() == true) {
            clipboard.openOrder(bookingNumber) {
                // copiedEvent is set only from openOrder's callback.
                copiedEvent.value = Unit
            }
        }
    }

}
