package app.di11;

import appinfo.AppInfo;
import app.provider.DebugConfigSource;
import debugcomponent.DebugPanelComponent;
import app.debugpanel.api.DebugPanel;
import qe.d_2;

public final class ProvideOrderBuilderProvider {
  /**
   * The OrderBuilder comes from the debug panel factory, so it depends on the debug config source
   * and debug settings.
   */
  public static DebugPanel provideOrderBuilder(DebugConfigSource debugConfigSource, DebugPanelComponent debugSettings,
      AppInfo appInfo) {
    return d_2.d(DebugModule.createDebugPanel(debugConfigSource, debugSettings, appInfo));
  }
}
