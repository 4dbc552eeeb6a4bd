/*
 * Provider that builds a WhitelistConfig from a PassengersProvider. get fetches that input from
 * the injected provider on every call and delegates to DataModule. NetworkModule also calls the
 * static method directly.
 */
package app.deps2;

import app.vallerix.PassengersProvider;
import app.filter.whitelist.WhitelistConfig;
import dagger.internal.Preconditions;

public final class ApiServiceProvider implements javax.inject.Provider<WhitelistConfig> {
  private final javax.inject.Provider<PassengersProvider> converterProvider;

  public ApiServiceProvider(
      javax.inject.Provider<PassengersProvider> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public WhitelistConfig get() {
    return provideWhitelistConfig(converterProvider.get());
  }

  public static WhitelistConfig provideWhitelistConfig(
      PassengersProvider converter) {
    // Throws NullPointerException if DataModule returns null, so callers never receive a null
    // config.
    return Preconditions.checkNotNullFromProvides(DataModule.provideWhitelistConfig(converter));
  }
}
