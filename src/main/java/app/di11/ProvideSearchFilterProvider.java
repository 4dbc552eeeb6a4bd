/*
 * Returns the HostConfig from HostProviderFactory.createStaticTextHostProvider, given AppModules,
 * the HostReplacements type that ProvideSessionProvider returns, and AppInfo; a null result
 * throws.
 */
package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import dagger.internal.Preconditions;
import app.settings2.AppModules;

public final class ProvideSearchFilterProvider {
  public static HostConfig provideSearchFilter(AppModules appModules,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(HostProviderFactory.createStaticTextHostProvider(appModules, hostReplacements, appInfo));
  }
}
