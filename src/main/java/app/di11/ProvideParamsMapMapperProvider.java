/*
 * Returns the ConfigResponseToParamsMapMapper from NetworkModule.createConfigParamsMapper;
 * ProvideConfigRepositoryProvider takes it, and a null result throws.
 */
package app.di11;

import dagger.internal.Preconditions;
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToParamsMapMapper;

public final class ProvideParamsMapMapperProvider {
  public static ConfigResponseToParamsMapMapper provideParamsMapMapper() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createConfigParamsMapper());
  }
}
