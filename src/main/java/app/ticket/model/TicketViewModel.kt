/*
 * Declares the ticket screen's view model: observable UI state, change-set events and a loading
 * flag, plus lifecycle, retry, filter and cleanup hooks.
 */
package app.ticket.model

import androidx.lifecycle.LiveData
import flight.change.ChangeSet
import app.ticket.action.TicketActionHandler
import io.reactivex.Completable
import ru.zenvinex.api.booking.model.BaseTicketResponse

interface TicketViewModel {

    fun getUiState(): LiveData<TicketState?>

    fun getEvents(): LiveData<ChangeSet?>

    fun getLoading(): LiveData<Boolean>

    fun setCallback(callback: (() -> Unit)?)

    fun onCreate()

    fun onResume()

    fun retry()

    fun acknowledgeChangesClick()

    fun onFilterSelected(requestAction: TicketActionHandler.RequestAction)

    fun clear()
    
    /**
     * Returns a Completable, which reports only completion or an error, never a value.
     */
    fun mapResponse(response: BaseTicketResponse): Completable
}
