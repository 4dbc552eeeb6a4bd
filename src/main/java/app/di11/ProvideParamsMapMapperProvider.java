package app.di11;

import qe.d_2;
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToParamsMapMapper;

public final class ProvideParamsMapMapperProvider {
  /**
   * Takes no inputs; the mapper built here is the fourth argument of
   * ProvideConfigRepositoryProvider.
   */
  public static ConfigResponseToParamsMapMapper provideParamsMapMapper() {
    return d_2.d(NetworkModule.createConfigParamsMapper());
  }
}
