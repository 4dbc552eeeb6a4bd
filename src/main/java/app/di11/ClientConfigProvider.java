package app.di11;

import app.marketing.PermissionStateAction;
import permission.PermissionDeps;

/**
 * Supplies the PermissionStateAction built from deps by PermissionModule, through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ClientConfigProvider {
  public static PermissionStateAction provide(PermissionDeps deps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PermissionModule.providePermissionStateAction(deps));
  }
}
