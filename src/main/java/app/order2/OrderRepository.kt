/*
 * Contract for storing orders and their booking details grouped by OrderCategory. Reads come back
 * as RxJava Single or Observable streams. Updates, saves, clears and bulk replacement return
 * nothing.
 */
package app.order2

import ru.zenvinex.api.account.model.account_get.OrderJson
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.data.room.entity.OrderEntity
import io.reactivex.Observable
import io.reactivex.Single

interface OrderRepository {
    fun fetchBooking(token: String): Single<BookingGetResponse?>
    fun fetchCategory(token: String): Single<OrderCategory>
    fun updateOrder(token: String?, accountStatus: String?, issuedAt: String?)
    fun clearAll()
    fun hasBooking(token: String): Single<Boolean>
    fun saveBooking(booking: BookingGetResponse)
    fun observeOrders(category: OrderCategory): Observable<List<OrderEntity>>
    /**
     * Writes the given items for one category, using the bookings as extra data matched to items.
     */
    fun replaceOrders(
        items: List<OrderJson>,
        category: OrderCategory,
        bookings: List<BookingGetResponse>
    )
}
