package app.di11;

import appinfo.AppInfo;
import app.provider.DebugConfigSource;
import debug.DebugSettings;
import ordering.OrderBuilder;
import qe.d_2;

public final class ProvideOrderBuilderProvider {
  /**
   * The OrderBuilder comes from the debug panel factory, so it depends on the debug config source
   * and debug settings.
   */
  public static OrderBuilder provideOrderBuilder(DebugConfigSource debugConfigSource, DebugSettings debugSettings,
      AppInfo appInfo) {
    return d_2.d(DebugModule.createDebugPanel(debugConfigSource, debugSettings, appInfo));
  }
}
