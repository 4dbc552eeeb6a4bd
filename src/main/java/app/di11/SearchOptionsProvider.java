/*
 * Returns the HostConfig made by HostProviderFactory.createFileAttachmentsHostProvider. The return
 * type alone does not identify this host; only the factory method sets it apart from its siblings.
 */
package app.di11;

import appinfo.AppInfo;
import net.selberex.HostConfig;
import net.selberex.HostReplacements;
import app.settings2.AppModules;
import dagger.internal.Preconditions;

public final class SearchOptionsProvider {
  public static HostConfig provide(AppModules app, HostReplacements hostReplacements,
      AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(HostProviderFactory.createFileAttachmentsHostProvider(app, hostReplacements, appInfo));
  }
}
