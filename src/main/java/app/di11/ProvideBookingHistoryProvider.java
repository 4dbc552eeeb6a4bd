/*
 * Creates the EventService through NetworkModule.createAnalyticsService from an ApiClientFactory
 * and a HostConfig; ProvideAnalyticsProvider takes this type, and a null result throws.
 */
package app.di11;

import app.account.api2.EventService;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideBookingHistoryProvider {
  public static EventService provideBookingHistory(ApiClientFactory apiClientFactory,
      HostConfig hostKeeper) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createAnalyticsService(apiClientFactory, hostKeeper));
  }
}
