/*
 * Returns the ConfigResponseToRequestMapper from NetworkModule.createConfigRequestMapper, throwing
 * NullPointerException if it is null.
 */
package app.di11;

import dagger.internal.Preconditions;
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToRequestMapper;

public final class ProvideRequestMapperProvider {
  public static ConfigResponseToRequestMapper provideRequestMapper() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createConfigRequestMapper());
  }
}
