/*
 * Returns the NotificationSettingsRepository that PermissionModule builds from PermissionDeps;
 * CheckoutProvider takes this type as input. Null raises NullPointerException.
 */
package app.di11;

import app.marketing.NotificationSettingsRepository;
import permission.PermissionDeps;

public final class UserSessionProvider {
  public static NotificationSettingsRepository provide(PermissionDeps deps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PermissionModule.provideNotificationSettingsRepository(deps));
  }
}
