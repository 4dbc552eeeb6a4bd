package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import qe.d_2;
import app.settings2.AppModules;

public final class ProvideRecentSearchProvider {
  /**
   * Shares its inputs with the other HostConfig providers; this one selects the seat picker host
   * provider.
   */
  public static HostConfig provideRecentSearch(AppModules appModules,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return d_2.d(HostProviderFactory.createCalreNiaHostProvider(appModules, hostReplacements, appInfo));
  }
}
