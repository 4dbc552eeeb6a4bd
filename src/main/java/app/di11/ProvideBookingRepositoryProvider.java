package app.di11;

import app.marketing.PermissionStateResetAction;
import permissions.PermissionSource;
import qe.d_2;

public final class ProvideBookingRepositoryProvider {
  /**
   * Returns a PermissionStateResetAction built only from the given permission source.
   */
  public static PermissionStateResetAction provideBookingRepository(PermissionSource permissionSource) {
    return d_2.d(PermissionModule.providePermissionStateReset(permissionSource));
  }
}
