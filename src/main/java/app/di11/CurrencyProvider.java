/*
 * Returns the PermissionStateSkipAction that PermissionModule builds from PermissionDeps; a null
 * result raises NullPointerException.
 */
package app.di11;

import app.marketing.PermissionStateSkipAction;
import permission.PermissionDeps;

public final class CurrencyProvider {
  public static PermissionStateSkipAction provide(PermissionDeps deps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PermissionModule.providePermissionStateSkipAction(deps));
  }
}
