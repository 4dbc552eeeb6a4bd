/*
 * Passes ConfigDataSource and DebugConfigSource to ConfigModule.createConfigRepository and returns
 * the resulting ConfigStateSource, which ProvideCredentialsProvider takes; a null result throws
 * NullPointerException.
 */
package app.di11;

import app.provider.ConfigDataSource;
import app.provider.ConfigStateSource;
import app.provider.DebugConfigSource;
import dagger.internal.Preconditions;

public final class ProvideApplicationStateProvider {
  public static ConfigStateSource provideApplicationState(ConfigDataSource configDataSource,
      DebugConfigSource debugConfigSource) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.createConfigRepository(configDataSource, debugConfigSource));
  }
}
