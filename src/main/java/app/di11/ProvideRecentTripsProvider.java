/*
 * Returns the HostConfig from HostProviderFactory.createSocialNetworksHostProvider for the app
 * modules, host replacements and AppInfo; a null configuration throws NullPointerException.
 */
package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import dagger.internal.Preconditions;
import app.settings2.AppModules;

public final class ProvideRecentTripsProvider {
  public static HostConfig provideRecentTrips(AppModules appModules,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(HostProviderFactory.createSocialNetworksHostProvider(appModules, hostReplacements, appInfo));
  }
}
