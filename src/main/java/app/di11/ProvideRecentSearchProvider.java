package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import qe.d_2;
import app.settings2.AppModules;
import xf.a_2;

public final class ProvideRecentSearchProvider implements a_2 {
  /**
   * Shares its inputs with the other HostConfig providers; this one selects the seat picker host
   * provider.
   */
  public static HostConfig provideRecentSearch(AppModules appModules,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return d_2.d(HostProviderFactory.createCalreNiaHostProvider(appModules, hostReplacements, appInfo));
  }
}
