/*
 * Returns the HostConfig from HostProviderFactory.createConfigHostProvider, built from the same
 * AppModules, HostReplacements and AppInfo trio as the other host providers; null throws
 * NullPointerException.
 */
package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import app.settings2.AppModules;
import dagger.internal.Preconditions;

public final class SearchStateProvider {
  public static HostConfig provide(AppModules app, HostReplacements hostReplacements,
      AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(HostProviderFactory.createConfigHostProvider(app, hostReplacements, appInfo));
  }
}
