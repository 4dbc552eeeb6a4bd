/*
 * Pages through an account's orders for a category, fetches bookings for completed orders that are
 * not stored yet, and writes both to the local database. getOrdersWithBookings drives the flow. It
 * requests a page using the next-page token saved in preferences for that category. On success it
 * fetches the bookings, replaces the stored orders and saves the new token. On failure it can
 * clear that state and signal listeners through two subjects, while getOrders reads the stored
 * result back.
 */
package account.orders

import api.contract.AppConfiguration2
import app.account.analytics.toErrorCode
import app.account.api2.AccountService
import app.analytics.events3.SessionEvents
import app.analytics.events4.ScreenTarget
import app.core.NetworkState
import app.core.PreferenceStore
import app.order2.OrderRepository
import app.orders.OrdersRepository
import app.pdf.PdfRepository
import booking.BookingApi
import java.util.concurrent.TimeUnit
import ru.zenvinex.api.account.model.OrdersListJsonResponse
import ru.zenvinex.api.account.model.account_get.OrderJson
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.core.main.utils.nullIfBlank
import ru.zenvinex.core.main.utils.retryWithBackoff
import ru.zenvinex.data.room.entity.OrderEntity
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

internal class OrderRepositoryImpl(
    private val appConfigRepo: AppConfiguration2,
    private val accountDataSource: AccountService,
    private val bookingAndPaymentDataSource: BookingApi,
    private val databaseDataSource: OrderRepository,
    private val pdfRepo: PdfRepository,
    private val preferences: PreferenceStore,
    private val connectivityMonitor: NetworkState,
    private val appAnalytics: SessionEvents,

) : OrdersRepository {

    /**
     * Observable.delay shifts every emission by 200 ms; it does not space them apart. If no order
     * qualifies, toList still emits an empty list, so storeOrders runs with no bookings.
     */
    private fun fetchCompletedOrderBookings(
        orders: List<OrderJson>,
        accountToken: String
    ): Observable<List<BookingGetResponse>> {
        // completed orders without a stored booking, fetched one after another and collected into a list
        return Observable
            .fromIterable(orders)
            .filter { it.isCompleted }
            .filterUnresolvedOrders()
            .delay(200L, TimeUnit.MILLISECONDS)
            .fetchBookingsForOrders(accountToken)
            .toList()
            .toObservable()
    }

    // keeps, in order, the orders that have a token and whose booking is not stored locally yet
    private fun Observable<OrderJson>.filterUnresolvedOrders(): Observable<OrderJson> =
        concatMapMaybe { completedOrder ->
            completedOrder.token?.let { token ->
                databaseDataSource
                    .hasBooking(token)
                    .filter { hasBooking -> !hasBooking }
                    .map { completedOrder }
            } ?: Maybe.empty()
        }

    /**
     * Both subjects are hot and replay nothing, so subscribers only receive events raised after
     * they subscribe.
     */
    private val orderCategorySubject = PublishSubject.create<OrderCategory>()
    private val errorSubject = PublishSubject.create<Throwable>()

    override val errors: PublishSubject<Throwable>
        get() = errorSubject

    override val category: PublishSubject<OrderCategory>
        get() = orderCategorySubject

    /**
     * Drops both categories' page tokens along with the stored orders, so the next request starts
     * again from the first page.
     */
    override fun clear() {
        preferences.remove(PREF_ACTUAL_NEXT_PAGE_TOKEN)
        preferences.remove(PREF_ARCHIVED_NEXT_PAGE_TOKEN)
        databaseDataSource.clearAll()
    }

    override fun getOrders(category: OrderCategory): Observable<List<OrderEntity>> {
        return databaseDataSource.observeOrders(category)
    }

    override fun getOrdersWithBookings(
        accountToken: String,
        pageSize: Int,
        category: OrderCategory
    ): Observable<Pair<List<OrderJson>, List<BookingGetResponse>>> {
        // The saved token is passed only if it is non-blank. Errors still propagate downstream
        // after doOnError runs.
        return accountDataSource
            .getOrderListData(
                authToken = accountToken,
                pageSize = pageSize,
                category = category,
                nextPageToken = getSavedPageToken(category)?.nullIfBlank()
            )
            .doOnError { error ->
                // a stale page token or an expired session resets the stored orders
                if (error is AccountException.ExpiredNextPageTokenException) {
                    // Clearing first removes the stale token before listeners of the category
                    // subject react and request again.
                    clear()
                    orderCategorySubject.onNext(category)
                }
                if (error is AccountException.AuthTokenExpiredException) {
                    // The error is reported to analytics before the stored data is cleared and the
                    // error is pushed to errors subscribers.
                    appAnalytics.sendSessionPageEvent(error.toErrorCode(), error.message, ScreenTarget.ORDER_LIST.value)
                    clear()
                    errorSubject.onNext(error)
                }
            }
            .flatMap { ordersListData: OrdersListJsonResponse ->
                fetchCompletedOrderBookings(ordersListData.orders, accountToken)
                    .map { bookings -> ordersListData.orders to bookings }
                    .doOnNext { (orders, bookings) ->
                        storeOrders(orders, category, bookings)
                        // The token is filed under the category reported by the response, not the
                        // requested one, and nothing is saved when that category is null; a null
                        // nextPageToken is stored as is.
                        ordersListData.category
                            ?.let { savePageToken(ordersListData.nextPageToken, it) }
                    }
            }
    }

    /**
     * The whole category is replaced in one call, so orders and their newly fetched bookings land
     * together.
     */
    private fun storeOrders(
        orders: List<OrderJson>,
        category: OrderCategory,
        bookings: List<BookingGetResponse>,
    ) = databaseDataSource.replaceOrders(
        items = orders,
        category = category,
        bookings = bookings
    )

    /**
     * Requests a single order and discards both the result and any error. An expired session still
     * reaches the errors subject through doOnError.
     */
    override fun refresh(accountToken: String, category: OrderCategory) {
        getOrdersPage(
            accountToken = accountToken,
            pageSize = 1,
            category = category
        ).subscribe({}, {})
    }

    /**
     * The emitted pair is ignored, and the work is subscribed on the io scheduler.
     */
    override fun getOrdersPage(
        accountToken: String,
        pageSize: Int,
        category: OrderCategory
    ): Completable {
        return getOrdersWithBookings(accountToken, pageSize, category)
            .ignoreElements()
            .subscribeOn(Schedulers.io())
    }

    /**
     * For example, ARCHIVED reads PREF_ARCHIVED_NEXT_PAGE_TOKEN; a missing key yields null without
     * calling getString.
     */
    private fun getSavedPageToken(category: OrderCategory): String? {
        val key = when (category) {
            OrderCategory.ACTUAL -> PREF_ACTUAL_NEXT_PAGE_TOKEN
            OrderCategory.ARCHIVED -> PREF_ARCHIVED_NEXT_PAGE_TOKEN
        }
        return if (preferences.contains(key)) preferences.getString(key, null) else null
    }

    /**
     * A null token is written through unchanged.
     */
    private fun savePageToken(token: String?, category: OrderCategory) =
        when (category) {
            OrderCategory.ACTUAL -> preferences.set(PREF_ACTUAL_NEXT_PAGE_TOKEN, token)
            OrderCategory.ARCHIVED -> preferences.set(PREF_ARCHIVED_NEXT_PAGE_TOKEN, token)
        }

    /**
     * concatMap sends one booking request at a time, in order. If any request still fails after
     * retryWithBackoff, the whole chain errors and storeOrders is never called for the page.
     */
    private fun Observable<OrderJson>.fetchBookingsForOrders(
        accountToken: String,
    ): Observable<BookingGetResponse> =
        concatMap { completedOrder ->
            // could be safely cast as orders, filtered beforehand, are not null
            val orderToken = completedOrder.token!!
            // The PDFs are stored only when lastConnected is false, or true together with
            // offline mode enabled; a null lastConnected never stores them. The token is non-null
            // because filterUnresolvedOrders drops orders without one.
            bookingAndPaymentDataSource
                .getBooking(orderToken, accountToken)
                .toObservable()
                .retryWithBackoff(1L)
                .doOnNext { booking ->
                    if (connectivityMonitor.lastConnected == false ||
                        connectivityMonitor.lastConnected == true && appConfigRepo.appConfig.isOfflineModeEnabled
                    ) {
                        // also, make sure that the necessary PDF file are available for download
                        pdfRepo.storeCompletedBookingPdfs(booking, accountToken)
                    }
                }
                .subscribeOn(Schedulers.io())
        }

    /**
     * These are the preference keys shared by clear, getSavedPageToken and savePageToken.
     */
    companion object {
        private const val PREF_ACTUAL_NEXT_PAGE_TOKEN = "PREF_ACTUAL_NEXT_PAGE_TOKEN"
        private const val PREF_ARCHIVED_NEXT_PAGE_TOKEN = "PREF_ARCHIVED_NEXT_PAGE_TOKEN"
    }
}
