/*
 * Creates the OrdersRepository with OrdersModule.createOrdersRepository from eight inputs
 * forwarded in declaration order, throwing NullPointerException on a null result.
 */
package app.di11;

import app.account.api2.AccountService;
import app.analytics.events3.SessionEvents;
import booking.BookingApi;
import api.contract.AppConfiguration2;
import app.core.NetworkState;
import app.core.PreferenceStore;
import app.order2.OrderRepository;
import app.orders.OrdersRepository;
import app.pdf.PdfRepository;
import dagger.internal.Preconditions;

public final class ProvideUserProfileProvider {
  public static OrdersRepository provideUserProfile(AppConfiguration2 appConfiguration,
      AccountService accountService, BookingApi bookingApi, OrderRepository orderRepository,
      PdfRepository pdfRepository, PreferenceStore preferenceStore,
      NetworkState networkState, SessionEvents analyticsService) {
    // AccountService, OrderRepository and NetworkState are the types that
    // ProvideBookingStoreProvider, ProvideFavoritesProvider and ProvideConfigStoreProvider return.
    // The result feeds ProvideOfferProvider and ProvideTicketsRepositoryProvider.
    return Preconditions.checkNotNullFromProvides(OrdersModule.createOrdersRepository(appConfiguration, accountService, bookingApi, orderRepository, pdfRepository, preferenceStore, networkState, analyticsService));
  }
}
