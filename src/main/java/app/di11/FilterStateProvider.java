/*
 * Hands the ApiClientFactory and the HostConfig, in that order, to
 * CitizenshipModule.provideCitizenshipApi and returns the CitizenshipApi it builds. A null result
 * raises NullPointerException rather than being returned.
 */
package app.di11;

import citizenship2.CitizenshipApi;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

/**
 * Supplies the CitizenshipApi built from apiClientFactory and hostState, via dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class FilterStateProvider {
  public static CitizenshipApi provide(ApiClientFactory apiClientFactory,
      HostConfig hostState) {
    return Preconditions.checkNotNullFromProvides(CitizenshipModule.provideCitizenshipApi(apiClientFactory, hostState));
  }
}
