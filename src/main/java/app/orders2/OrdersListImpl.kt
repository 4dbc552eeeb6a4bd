/*
 * Serves orders from the booking server while keeping a local copy: each fetched booking is saved
 * to the orders database with its PDFs, and getBookingInfo falls back to that copy when offline.
 */
package app.orders2

import account.session.AccountView
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.order2.OrderRepository
import app.orders.OrdersRepository
import app.pdf.PdfRepository
import booking.BookingApi
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonRequest

/**
 * Orders over the booking server and the orders database: a booking fetched from the server is
 * stored with its PDFs; the stored copy answers when the server is out of reach.
 */
@Suppress("UNUSED_PARAMETER")
class OrdersListImpl(
    private val account: AccountView,
    private val bookingAndPaymentDataSource: BookingApi,
    private val ordersListRepo: OrdersRepository,
    private val connectivityMonitor: NetworkState,
    analytics: AnalyticsService,
    private val pdfRepo: PdfRepository,
    private val databaseDataSource: OrderRepository,
) : OrderApi {

    /**
     * Saving runs before the booking reaches the subscriber; if saving the booking or its PDFs
     * throws, the subscriber gets that error instead.
     */
    override fun getBooking(orderToken: String) =
        bookingAndPaymentDataSource.getBooking(orderToken, account.token).doOnSuccess {
            databaseDataSource.saveBooking(it)
            pdfRepo.storeCompletedBookingPdfs(it, account.token)
        }

    override fun getOrderCategory(token: String) = databaseDataSource.fetchCategory(token)

    override fun updateOrder(orderToken: String?, name: String?, value: String?) =
        databaseDataSource.updateOrder(orderToken, name, value)

    /**
     * Uses only the first category emitted, then loads one page of PAGE_SIZE orders for it.
     */
    override fun getAccountOrders(accountToken: String) =
        ordersListRepo.category.firstOrError().flatMapCompletable { ordersListRepo.getOrdersPage(accountToken, PAGE_SIZE, it) }

    /**
     * Fetches only for the saving side effect; the booking itself is dropped.
     */
    override fun getOrderDetails(orderToken: String) = getBooking(orderToken).ignoreElement()

    /**
     * Connectivity is read when this is called, not on subscribe; offline, a missing stored
     * booking fails with an error naming the token.
     */
    override fun getBookingInfo(orderToken: String) =
        if (connectivityMonitor.isConnected) getBooking(orderToken)
        else databaseDataSource.fetchBooking(orderToken).map { checkNotNull(it) { "No stored booking $orderToken" } }

    override fun reserveSeats(request: ReservingSeatsJsonRequest) = bookingAndPaymentDataSource.reserveSeats(request)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
