/*
 * Builds the DebugPanelComponent by forwarding the ConfigStateSource, DebugConfigSource,
 * HostReplacements and AppInfo, in that order, to DebugModule.createDebugPanelComponent;
 * TimetableProvider supplies that DebugConfigSource type. Null raises NullPointerException.
 */
package app.di11;

import appinfo.AppInfo;
import debugcomponent.DebugPanelComponent;
import app.provider.ConfigStateSource;
import app.provider.DebugConfigSource;
import net.selberex.HostReplacements;
import dagger.internal.Preconditions;

public final class RecommendationProvider {
  public static DebugPanelComponent provide(ConfigStateSource configStateSource,
      DebugConfigSource repository, HostReplacements moduleHosts, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(DebugModule.createDebugPanelComponent(configStateSource, repository, moduleHosts, appInfo));
  }
}
