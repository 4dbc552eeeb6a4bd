package anc.booking

import ancillary3.Cyrovia
import ru.zenvinex.api.booking.model.BaseTicketResponse
import io.reactivex.rxjava3.core.Single

/**
 * Loads the booking's cyrovia and keeps the last summary built from orders.
 */
interface SummarySource {

    /**
     * Builds the summary from the orders fetched for this booking.
     */
    fun load(booking: BaseTicketResponse): Single<Cyrovia>

    /**
     * Null until a summary has been built from fetched orders.
     */
    val summary: Cyrovia?
}
