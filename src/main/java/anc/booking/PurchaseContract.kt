/*
 * Declares the booking purchase contract: callers observe loading, the ZendaRioSelection state and
 * errors as streams, push a new selection with setState, and start a purchase that succeeds or
 * fails as a Completable.
 */
package anc.booking

import ancillary.AncillaryProduct
import ancillary5.ZendaRioSelection
import app.booking.order2.BookingContext
import baggage2.Clearable
import io.reactivex.Completable
import io.reactivex.Observable
import bankcard.BankCardData
import ru.zenvinex.core.main.model.Price

interface PurchaseContract {

    fun isLoading(): Observable<Boolean>

    fun getState(): Observable<ZendaRioSelection>

    fun setState(state: ZendaRioSelection)

    /**
     * Only clearable has a default, so it may be omitted; every other argument must be passed.
     */
    fun purchase(
        card: BankCardData,
        selectedProducts: List<AncillaryProduct>,
        authToken: String?,
        ticketData: BookingContext,
        type: String,
        totalPrice: Price,
        clearable: Clearable? = null
    ): Completable

    fun getError(): Observable<Throwable>
}
