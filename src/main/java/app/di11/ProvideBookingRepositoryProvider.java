/*
 * Returns the PermissionStateResetAction that PermissionModule.providePermissionStateReset builds
 * from the PermissionSource, throwing NullPointerException for null.
 */
package app.di11;

import app.marketing.PermissionStateResetAction;
import permissions.PermissionSource;
import dagger.internal.Preconditions;

public final class ProvideBookingRepositoryProvider {
  public static PermissionStateResetAction provideBookingRepository(PermissionSource permissionSource) {
    return Preconditions.checkNotNullFromProvides(PermissionModule.providePermissionStateReset(permissionSource));
  }
}
