package app.di11;

import app.marketing.RussianLocaleFlow;
import permission.PermissionDeps;

/**
 * Supplies the RussianLocaleFlow built from deps by PermissionModule, via dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class PricingConfigProvider {
  public static RussianLocaleFlow provide(PermissionDeps deps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PermissionModule.provideRussianLocaleFlow(deps));
  }
}
