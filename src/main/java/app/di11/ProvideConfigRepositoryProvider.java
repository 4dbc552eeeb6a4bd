/*
 * Assembles a RemoteConfigDataSource with NetworkModule.createConfigService from the
 * ApiClientFactory, a HostConfig and two mappers, throwing NullPointerException if the result is
 * null.
 */
package app.di11;

import app.provider.RemoteConfigDataSource;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToParamsMapMapper;
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToRequestMapper;

public final class ProvideConfigRepositoryProvider {
  public static RemoteConfigDataSource provideConfigRepository(ApiClientFactory apiClientFactory,
      HostConfig hostKeeper, ConfigResponseToRequestMapper requestBuilder,
      ConfigResponseToParamsMapMapper responseMapper) {
    // The two mappers are the no-argument results of ProvideRequestMapperProvider and
    // ProvideParamsMapMapperProvider, and they are passed in that order.
    return Preconditions.checkNotNullFromProvides(NetworkModule.createConfigService(apiClientFactory, hostKeeper, requestBuilder, responseMapper));
  }
}
