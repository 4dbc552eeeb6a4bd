/*
 * Creates the AccountService via NetworkModule.createAccountService from an ApiClientFactory and a
 * HostConfig; ProvideUserProfileProvider takes it, and a null result throws NullPointerException.
 */
package app.di11;

import app.account.api2.AccountService;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideBookingStoreProvider {
  public static AccountService provideBookingStore(ApiClientFactory apiClientFactory,
      HostConfig config) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createAccountService(apiClientFactory, config));
  }
}
