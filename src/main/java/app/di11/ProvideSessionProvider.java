/*
 * Creates HostReplacements with NetworkModule.createHostKeeper from the DebugConfigSource, AppInfo
 * and AppModules; the client and HostConfig providers take it, and a null result throws.
 */
package app.di11;

import appinfo.AppInfo;
import app.provider.DebugConfigSource;
import net.selberex.HostReplacements;
import dagger.internal.Preconditions;
import app.settings2.AppModules;

public final class ProvideSessionProvider {
  public static HostReplacements provideSession(DebugConfigSource debugConfigSource,
      AppInfo appInfo, AppModules appModules) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createHostKeeper(debugConfigSource, appInfo, appModules));
  }
}
