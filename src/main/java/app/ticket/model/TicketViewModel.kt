package app.ticket.model

import androidx.lifecycle.c0_2
import flight.change.ChangeSet
import app.ticket.action.TicketActionHandler
import we.b_2
import ru.zenvinex.api.booking.model.BaseTicketResponse

interface TicketViewModel {

    /**
     * State and events are nullable, so observers must handle null.
     */
    val uiState: c0_2<TicketState?>

    val events: c0_2<ChangeSet?>

    val loading: c0_2<Boolean>

    /**
     * The callback parameter is nullable, so null is accepted.
     */
    fun setCallback(callback: (() -> Unit)?)

    fun onCreate()

    fun onResume()

    fun retry()

    fun onFilterSelected(requestAction: TicketActionHandler.RequestAction)

    fun clear()
    
    fun mapResponse(response: BaseTicketResponse): b_2
}
