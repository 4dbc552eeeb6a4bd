package app.deps2;

import app.vallerix.PassengersProvider;
import app.filter.whitelist.WhitelistConfig;

public final class ApiServiceProvider implements xf.a_2<WhitelistConfig> {
  private final xf.a_2<PassengersProvider> converterProvider;

  public ApiServiceProvider(
      xf.a_2<PassengersProvider> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public WhitelistConfig get() {
    return provideWhitelistConfig(converterProvider.get());
  }

  /**
   * Static entry point needing no instance; NetworkModule's getAuthStore builds each
   * WhitelistConfig through it.
   */
  public static WhitelistConfig provideWhitelistConfig(
      PassengersProvider converter) {
    return qe.d_2.d(DataModule.provideWhitelistConfig(converter));
  }
}
