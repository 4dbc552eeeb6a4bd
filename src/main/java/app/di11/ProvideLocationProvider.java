/*
 * Returns the WidgetRefresher from WidgetModule.createWidgetUpdater for the Context; a null result
 * throws NullPointerException.
 */
package app.di11;

import android.content.Context;

import dagger.internal.Preconditions;
import app.widget2.WidgetRefresher;

public final class ProvideLocationProvider {
  public static WidgetRefresher provideLocation(Context context) {
    return Preconditions.checkNotNullFromProvides(WidgetModule.createWidgetUpdater(context));
  }
}
