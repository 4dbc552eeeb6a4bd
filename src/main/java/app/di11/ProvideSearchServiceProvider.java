package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import qe.d_2;
import app.settings2.AppModules;

public final class ProvideSearchServiceProvider {
  public static HostConfig provideSearchService(AppModules appModules,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return d_2.d(HostProviderFactory.createBraraRiaHostProvider(appModules, hostReplacements, appInfo));
  }
}
