package app.di11;

import qe.d_2;
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToRequestMapper;
import xf.a_2;

public final class ProvideRequestMapperProvider implements a_2 {
  /**
   * Takes no inputs; the mapper built here is the third argument of
   * ProvideConfigRepositoryProvider.
   */
  public static ConfigResponseToRequestMapper provideRequestMapper() {
    return d_2.d(NetworkModule.createConfigRequestMapper());
  }
}
