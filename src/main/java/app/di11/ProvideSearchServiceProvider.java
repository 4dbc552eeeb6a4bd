package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import qe.d_2;
import app.settings2.AppModules;
import xf.a_2;

public final class ProvideSearchServiceProvider implements a_2 {
  public static HostConfig provideSearchService(AppModules appModules,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return d_2.d(HostProviderFactory.createBraraRiaHostProvider(appModules, hostReplacements, appInfo));
  }
}
