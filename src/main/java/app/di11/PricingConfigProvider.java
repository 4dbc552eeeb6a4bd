package app.di11;

import app.marketing.RussianLocaleFlow;
import permission.PermissionDeps;

/**
 * Supplies the RussianLocaleFlow built from deps by PermissionModule, via qe.d_2.d.
 */
public final class PricingConfigProvider {
  public static RussianLocaleFlow provide(PermissionDeps deps) {
    return qe.d_2.d(PermissionModule.provideRussianLocaleFlow(deps));
  }
}
