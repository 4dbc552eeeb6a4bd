/*
 * Implements the order repository over two DAOs, one for orders and one for directions. Incoming
 * order JSON becomes OrderEntity rows. Each row carries a booking serialized by Gson, taken from
 * the passed bookings or else from the JSON already stored for that token. Reads map DAO streams
 * back to bookings, categories or entity lists, and category lookups fall back to ARCHIVED.
 * replaceOrders writes directions before orders, and clearAll empties both DAOs on the io
 * scheduler.
 */
package app.order2

import app.account.api.GsonProvider
import app.account.api.parseBookingGetResponse
import app.data.direction.DirectionDao
import app.data.direction.OrderDao
import order.direction.orderEntity
import order.direction.toDirections
import order.direction.toOrderEntities
import ru.zenvinex.api.account.model.account_get.OrderJson
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.data.room.entity.DirectionEntity
import ru.zenvinex.data.room.entity.OrderEntity
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.Single

class OrderRepositoryImpl(
    private val directionDao: DirectionDao,
    private val orderDao: OrderDao
) : OrderRepository {

    /**
     * Empties orders, then directions; clearAll runs this off the calling thread.
     */
    private fun clearDaos() {
        orderDao.clear()
        directionDao.clear()
    }

    // Reads the stored booking JSON of the order synchronously
    private fun findBookingToken(token: String): String? {
        // blockingGet blocks the calling thread and returns null when no row exists or the stored
        // row has no booking JSON.
        return orderDao.observeOrder(token)
            .filter { it.order.jsonBooking != null }
            .map { it.order.jsonBooking }
            .blockingGet()
    }

    /**
     * Serializes the whole booking with the shared Gson instance, passing the declared type
     * explicitly.
     */
    private fun toJson2(booking: BookingGetResponse): String? {
        return GsonProvider.gson.toJson(booking, BookingGetResponse::class.java)
    }

    private fun buildEntities(
        items: List<OrderJson>,
        category: OrderCategory,
        bookings: List<BookingGetResponse>
    ): List<OrderEntity> {
        val list = ArrayList<OrderEntity>()

        for (json2 in items) {
            // Only the first booking with a matching token is used, so duplicates in bookings are
            // ignored. Each item scans the whole bookings list; for example, 10 items and 5
            // bookings take up to 50 comparisons.
            val booking = bookings.firstOrNull { it.token == json2.token }
            val buildEntity = buildEntity(json2, booking, category)
            // Rejected items are dropped, so the result can be shorter than items.
            if (buildEntity != null) {
                list.add(buildEntity)
            }
        }

        return list
    }

    // Orders without a token or status are skipped
    private fun buildEntity(
        json: OrderJson,
        booking: BookingGetResponse?,
        category: OrderCategory
    ): OrderEntity? {
        val token = json.token ?: return null
        if (json.status.isEmpty()) return null

        val json2 =
            if (booking != null) toJson2(
                booking
            ) else null

        // A passed booking wins. Only without one is the stored JSON read back, which blocks on
        // the DAO.
        val token2 = json2 ?: findBookingToken(token)

        val parts = json.searchRequest.parts
        val part = parts.firstOrNull()
        // Only the first two search-request parts are kept. With no parts both values are null,
        // with one part the second is null, and with three parts the third is dropped.
        val part2 = if (1 < parts.size) parts[1] else null

        // A missing order number or city name is stored as an empty string; the directions are
        // derived from the order JSON by toDirections.
        return OrderEntity(
            token,
            json.orderNumber ?: "",
            category.key,
            token2,
            json.status,
            json.bookingCreatedAtInMillis,
            json.departureCity?.cityName ?: "",
            json.arrivalCity?.cityName ?: "",
            json.issuedAt,
            json.bookedUntil,
            json.isNoReserving,
            json.amount,
            json.platingCarrier,
            json.searchRequest.passengersCount.totalPassengersCount,
            json.isSmartSplit,
            json.isCharter,
            json.timeChanged,
            json.toDirections(),
            part,
            part2
        )
    }

    override fun fetchBooking(token: String): Single<BookingGetResponse?> {
        // toSingle turns a missing row into an error; otherwise the stored booking JSON is parsed
        // back into a BookingGetResponse.
        return orderDao.observeOrder(token)
            .toSingle()
            .map {
                it.orderEntity()
                    .jsonBooking
                    ?.let { json -> json.parseBookingGetResponse() }
            }
    }

    override fun fetchCategory(token: String): Single<OrderCategory> {
        // The stored key maps to the OrderCategory with the same key. An unknown key or any DAO
        // error yields ARCHIVED.
        return orderDao.getOrderId(token)
            .map { key -> OrderCategory.values().firstOrNull { it.key == key } ?: OrderCategory.ARCHIVED }
            .onErrorReturn { OrderCategory.ARCHIVED }
    }

    override fun updateOrder(token: String?, accountStatus: String?, issuedAt: String?) {
        // Both token and status must be present, while issuedAt may stay null and is passed
        // through.
        if (token == null) {
            return
        }
        if (accountStatus == null) {
            return
        }
        orderDao.updateOrder(
            token = token,
            status = accountStatus,
            issuedAt = issuedAt
        )
    }

    override fun clearAll() {
        // Returns at once and the clearing runs later on an io thread, so callers cannot wait for
        // it to finish.
        Single.fromCallable { clearDaos() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun hasBooking(token: String): Single<Boolean> {
        return orderDao.hasOrder(token)
    }

    override fun saveBooking(booking: BookingGetResponse) {
        // The save is skipped when the token or account status is missing or Gson returns null;
        // issuedAt may be null.
        val token = booking.token ?: return
        val status = booking.accountStatus ?: return
        val issuedAt = booking.issuedAt
        val json = toJson2(booking) ?: return
        orderDao.insertOrder(
            token = token,
            status = status,
            issuedAt = issuedAt,
            jsonBooking = json
        )
    }

    override fun observeOrders(category: OrderCategory): Observable<List<OrderEntity>> {
        return orderDao.observeOrdersByCategory(category.key)
            .distinctUntilChanged()
            .map { list ->
                list.toOrderEntities()
            }
    }

    override fun replaceOrders(
        items: List<OrderJson>,
        category: OrderCategory,
        bookings: List<BookingGetResponse>
    ) {
        val list = buildEntities(items, category, bookings)

        // Gathers every direction of every built entity into one list, so the directions are
        // inserted in one call before the orders.
        val list2 = ArrayList<DirectionEntity>()

        for (t in list) {
            list2.addAll(t.directions)
        }
        directionDao.insertAll(list2)

        orderDao.insertAll(list)
    }
}
