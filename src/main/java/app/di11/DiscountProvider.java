/*
 * Supplies the NotificationPermissionStore that PermissionModule derives from PermissionDeps; a
 * null return from the module raises NullPointerException.
 */
package app.di11;

import app.marketing.NotificationPermissionStore;
import permission.PermissionDeps;

public final class DiscountProvider {
  public static NotificationPermissionStore provide(PermissionDeps deps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PermissionModule.provideNotificationPermissionStore(deps));
  }
}
