package app.di11;

import android.content.Context;

import appinfo.AppInfo;
import app.provider.DebugConfigSource;

/**
 * Supplies the DebugConfigSource built from context and appInfo by DebugModule.
 */
public final class TimetableProvider {
  public static DebugConfigSource provide(Context context, AppInfo appInfo) {
    return qe.d_2.d(DebugModule.createDebugConfigRepository(context, appInfo));
  }
}
