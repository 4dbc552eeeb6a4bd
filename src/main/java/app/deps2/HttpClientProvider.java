package app.deps2;

import app.settings2.AppModules;
import app.settings2.NonEmptyString;

public final class HttpClientProvider implements xf.a_2<NonEmptyString> {
  private final xf.a_2<AppModules> modulesProvider;

  public HttpClientProvider(xf.a_2<AppModules> modulesProvider) {
    this.modulesProvider = modulesProvider;
  }

  @Override
  public NonEmptyString get() {
    return provideNonEmptyString(modulesProvider.get());
  }

  /**
   * Static so wiring code can call it without a provider instance, as NetworkModule case 6 does.
   */
  public static NonEmptyString provideNonEmptyString(AppModules modules) {
    return qe.d_2.d(DataModule.provideNonEmptyString(modules));
  }
}
