/*
 * Builds an OrderApi with OrdersModule.createOrdersList from seven inputs, passed unchanged in
 * declaration order, and throws NullPointerException when the result is null.
 */
package app.di11;

import account.session.AccountView;
import app.analytics8.AnalyticsService;
import booking.BookingApi;
import app.core.NetworkState;
import app.orders2.OrderApi;
import app.order2.OrderRepository;
import app.orders.OrdersRepository;
import app.pdf.PdfRepository;
import dagger.internal.Preconditions;

public final class ProvideTicketsRepositoryProvider {
  public static OrderApi provideTicketsRepository(AccountView accountView, BookingApi bookingApi,
      OrdersRepository ordersRepository, NetworkState networkState,
      AnalyticsService analyticsService, PdfRepository pdfRepository,
      OrderRepository orderRepository) {
    // OrdersRepository, AnalyticsService and OrderRepository are the types that
    // ProvideUserProfileProvider, ProvideAnalyticsEventsProvider and ProvideFavoritesProvider
    // return.
    return Preconditions.checkNotNullFromProvides(OrdersModule.createOrdersList(accountView, bookingApi, ordersRepository, networkState, analyticsService, pdfRepository, orderRepository));
  }
}
