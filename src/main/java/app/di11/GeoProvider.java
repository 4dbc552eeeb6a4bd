package app.di11;

import app.marketing.NotificationPromptSource;
import permission.PermissionDeps;

/**
 * Supplies the NotificationPromptSource built from deps by PermissionModule.
 */
public final class GeoProvider implements xf.a_2 {
  public static NotificationPromptSource provide(PermissionDeps deps) {
    return qe.d_2.d(PermissionModule.provideNotificationPromptSource(deps));
  }
}
