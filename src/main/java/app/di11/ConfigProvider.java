/*
 * Derives PermissionDeps from a PermissionDepsHolder through
 * PermissionModule.providePermissionDeps, throwing NullPointerException when that returns null.
 */
package app.di11;

import permission.PermissionDeps;
import permission.PermissionDepsHolder;

public final class ConfigProvider {
  public static PermissionDeps provide(PermissionDepsHolder holder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PermissionModule.providePermissionDeps(holder));
  }
}
