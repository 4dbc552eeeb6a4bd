package app.di11;

import citizenship2.CitizenshipApi;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;

/**
 * Supplies the CitizenshipApi built from apiClientFactory and hostState, via qe.d_2.d.
 */
public final class FilterStateProvider {
  public static CitizenshipApi provide(ApiClientFactory apiClientFactory,
      HostConfig hostState) {
    return qe.d_2.d(CitizenshipModule.provideCitizenshipApi(apiClientFactory, hostState));
  }
}
