package app.di11;

import permission.PermissionDeps;
import permission.PermissionDepsHolder;

/**
 * Supplies the PermissionDeps built from holder; the other PermissionModule providers here consume
 * it.
 */
public final class ConfigProvider {
  public static PermissionDeps provide(PermissionDepsHolder holder) {
    return qe.d_2.d(PermissionModule.providePermissionDeps(holder));
  }
}
