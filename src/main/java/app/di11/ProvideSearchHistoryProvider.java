package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import qe.d_2;
import app.settings2.AppModules;
import xf.a_2;

public final class ProvideSearchHistoryProvider implements a_2 {
  /**
   * Same three inputs as the other HostConfig providers; this one selects the price map host
   * provider.
   */
  public static HostConfig provideSearchHistory(AppModules appModules,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return d_2.d(HostProviderFactory.createPriceMapHostProvider(appModules, hostReplacements, appInfo));
  }
}
