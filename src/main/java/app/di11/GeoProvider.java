/*
 * Returns the NotificationPromptSource that PermissionModule builds from PermissionDeps; a null
 * module result throws NullPointerException.
 */
package app.di11;

import app.marketing.NotificationPromptSource;
import permission.PermissionDeps;

public final class GeoProvider {
  public static NotificationPromptSource provide(PermissionDeps deps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PermissionModule.provideNotificationPromptSource(deps));
  }
}
