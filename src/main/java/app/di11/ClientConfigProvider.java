package app.di11;

import app.marketing.PermissionStateAction;
import permission.PermissionDeps;

/**
 * Supplies the PermissionStateAction built from deps by PermissionModule, through qe.d_2.d.
 */
public final class ClientConfigProvider {
  public static PermissionStateAction provide(PermissionDeps deps) {
    return qe.d_2.d(PermissionModule.providePermissionStateAction(deps));
  }
}
