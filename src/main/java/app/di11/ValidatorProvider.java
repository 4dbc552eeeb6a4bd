/*
 * Returns the HostConfig from HostProviderFactory.createGoServiceProvider, built from the same
 * three inputs as the other host providers; a null result throws NullPointerException.
 */
package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import app.settings2.AppModules;
import dagger.internal.Preconditions;

public final class ValidatorProvider {
  public static HostConfig provide(AppModules app, HostReplacements hostReplacements,
      AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(HostProviderFactory.createGoServiceProvider(app, hostReplacements, appInfo));
  }
}
