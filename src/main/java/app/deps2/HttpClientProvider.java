/*
 * Provider that turns AppModules into a NonEmptyString through DataModule. It re-reads its input
 * on each get. NetworkModule case 6 uses the static method directly.
 */
package app.deps2;

import app.settings2.AppModules;
import app.settings2.NonEmptyString;
import dagger.internal.Preconditions;

public final class HttpClientProvider implements javax.inject.Provider<NonEmptyString> {
  private final javax.inject.Provider<AppModules> modulesProvider;

  public HttpClientProvider(javax.inject.Provider<AppModules> modulesProvider) {
    this.modulesProvider = modulesProvider;
  }

  @Override
  public NonEmptyString get() {
    return provideNonEmptyString(modulesProvider.get());
  }

  public static NonEmptyString provideNonEmptyString(AppModules modules) {
    // A null result from DataModule throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(DataModule.provideNonEmptyString(modules));
  }
}
