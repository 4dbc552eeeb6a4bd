/*
 * Returns the HostConfig from HostProviderFactory.createBraraRiaHostProvider for AppModules,
 * HostReplacements and AppInfo, matching the other HostConfig providers apart from that method; a
 * null result throws NullPointerException.
 */
package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import dagger.internal.Preconditions;
import app.settings2.AppModules;

public final class ProvideSearchServiceProvider {
  public static HostConfig provideSearchService(AppModules appModules,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(HostProviderFactory.createBraraRiaHostProvider(appModules, hostReplacements, appInfo));
  }
}
