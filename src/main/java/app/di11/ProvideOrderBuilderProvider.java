/*
 * Creates the DebugPanel via DebugModule.createDebugPanel from the DebugConfigSource, a
 * DebugPanelComponent and AppInfo, passed in that order; a null panel throws NullPointerException.
 */
package app.di11;

import appinfo.AppInfo;
import app.provider.DebugConfigSource;
import debugcomponent.DebugPanelComponent;
import app.debugpanel.api.DebugPanel;
import dagger.internal.Preconditions;

public final class ProvideOrderBuilderProvider {
  public static DebugPanel provideOrderBuilder(DebugConfigSource debugConfigSource, DebugPanelComponent debugSettings,
      AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(DebugModule.createDebugPanel(debugConfigSource, debugSettings, appInfo));
  }
}
