/*
 * Returns the HostConfig from HostProviderFactory.createPriceMapHostProvider for AppModules,
 * HostReplacements and AppInfo, passed in that order; a null configuration throws
 * NullPointerException.
 */
package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import dagger.internal.Preconditions;
import app.settings2.AppModules;

public final class ProvideSearchHistoryProvider {
  public static HostConfig provideSearchHistory(AppModules appModules,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(HostProviderFactory.createPriceMapHostProvider(appModules, hostReplacements, appInfo));
  }
}
