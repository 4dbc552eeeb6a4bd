/*
 * Returns the DebugConfigSource that DebugModule.createDebugConfigRepository builds from the
 * Context and AppInfo; a null result throws NullPointerException.
 */
package app.di11;

import android.content.Context;

import appinfo.AppInfo;
import app.provider.DebugConfigSource;
import dagger.internal.Preconditions;

public final class TimetableProvider {
  public static DebugConfigSource provide(Context context, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(DebugModule.createDebugConfigRepository(context, appInfo));
  }
}
