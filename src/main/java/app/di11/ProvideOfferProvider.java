/*
 * Builds an OrderMapper through OrdersModule.INSTANCE.createOrderMapper from an AccountView, the
 * OrdersRepository that ProvideUserProfileProvider returns, and an OrderSource; a null result
 * throws NullPointerException.
 */
package app.di11;

import account.session.AccountView;
import orders.mapping.OrderMapper;
import app.orders.OrdersRepository;
import ordersource.OrderSource;
import dagger.internal.Preconditions;

public final class ProvideOfferProvider {
  public static OrderMapper provideOffer(AccountView accountRepository,
      OrdersRepository commonOrdersApiImpl, OrderSource orderSource) {
    return Preconditions.checkNotNullFromProvides(OrdersModule.INSTANCE.createOrderMapper(accountRepository, commonOrdersApiImpl, orderSource));
  }
}
