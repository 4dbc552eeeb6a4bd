/*
 * Returns the HostConfig from HostProviderFactory.createGalvenorHostProvider; the three inputs
 * match the other HostConfig providers, so only this method call distinguishes it.
 */
package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import app.settings2.AppModules;
import dagger.internal.Preconditions;

public final class SeatMapProvider {
  public static HostConfig provide(AppModules app, HostReplacements hostReplacements,
      AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(HostProviderFactory.createGalvenorHostProvider(app, hostReplacements, appInfo));
  }
}
