/*
 * Builds the order-related objects around one OrdersRepository. createOrdersRepository makes that
 * repository from configuration, remote and local data sources, PDF storage, preferences,
 * connectivity and analytics. createOrdersList and createOrderMapper both take the repository as
 * input, so it has to be built first. The same OrderRepository, BookingApi and PdfRepository
 * instances can be shared between the repository and the list.
 */
package app.di11

import account.orders.OrderRepositoryImpl
import account.session.AccountView
import app.analytics8.AnalyticsService
import api.contract.AppConfiguration2
import app.account.api2.AccountService
import app.analytics.events3.SessionEvents
import app.core.NetworkState
import app.core.PreferenceStore
import app.order2.OrderRepository
import app.orders.OrdersRepository
import app.orders2.OrderApi
import app.orders2.OrdersListImpl
import app.pdf.PdfRepository
import booking.BookingApi
import orders.api.Pager
import orders.mapping.OrderMapper
import orders.paging.OrderPager

object OrdersModule {

    @JvmStatic
    fun createOrdersRepository(
        appConfigRepo: AppConfiguration2,
        accountDataSource: AccountService,
        bookingAndPaymentDataSource: BookingApi,
        databaseDataSource: OrderRepository,
        pdfRepo: PdfRepository,
        preferences: PreferenceStore,
        connectivityMonitor: NetworkState,
        appAnalytics: SessionEvents,
    ): OrdersRepository {
        // The fields are passed by name, so reordering the parameters cannot swap two arguments of
        // the same type.
        return OrderRepositoryImpl(
            appConfigRepo = appConfigRepo,
            accountDataSource = accountDataSource,
            bookingAndPaymentDataSource = bookingAndPaymentDataSource,
            databaseDataSource = databaseDataSource,
            pdfRepo = pdfRepo,
            preferences = preferences,
            connectivityMonitor = connectivityMonitor,
            appAnalytics = appAnalytics,
        )
    }

    @JvmStatic
    fun createOrdersList(
        account: AccountView,
        bookingAndPaymentDataSource: BookingApi,
        ordersListRepo: OrdersRepository,
        connectivityMonitor: NetworkState,
        analytics: AnalyticsService,
        pdfRepo: PdfRepository,
        databaseDataSource: OrderRepository,
    ): OrderApi {
        // OrdersListImpl gets the OrdersRepository from createOrdersRepository as ordersListRepo.
        // It also gets the lower-level BookingApi and OrderRepository directly.
        return OrdersListImpl(
            account = account,
            bookingAndPaymentDataSource = bookingAndPaymentDataSource,
            ordersListRepo = ordersListRepo,
            connectivityMonitor = connectivityMonitor,
            analytics = analytics,
            pdfRepo = pdfRepo,
            databaseDataSource = databaseDataSource,
        )
    }

    fun createOrderMapper(
        account: AccountView,
        repo: OrdersRepository,
        mapper: OrderMapper,
    ): Pager {
        return OrderPager(
            account = account,
            repo = repo,
            mapper = mapper,
        )
    }
}
