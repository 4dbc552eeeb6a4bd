/*
 * Creates a PushTokenService with NetworkModule.createBookingPushesService from the
 * ApiClientFactory, a HostConfig and AppInfo, and throws NullPointerException if the service is
 * null.
 */
package app.di11;

import app.account.api2.PushTokenService;
import appinfo.AppInfo;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideBookingCacheProvider {
  public static PushTokenService provideBookingCache(ApiClientFactory apiClientFactory,
      HostConfig hostKeeper, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createBookingPushesService(apiClientFactory, hostKeeper, appInfo));
  }
}
