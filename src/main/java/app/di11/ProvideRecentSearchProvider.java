/*
 * Returns the HostConfig from HostProviderFactory.createCalreNiaHostProvider. Four other providers
 * here take the same three inputs and differ only in which factory method they call; a null result
 * throws.
 */
package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import dagger.internal.Preconditions;
import app.settings2.AppModules;

public final class ProvideRecentSearchProvider {
  public static HostConfig provideRecentSearch(AppModules appModules,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(HostProviderFactory.createCalreNiaHostProvider(appModules, hostReplacements, appInfo));
  }
}
