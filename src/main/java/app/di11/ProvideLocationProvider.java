package app.di11;

import android.content.Context;

import qe.d_2;
import app.widget2.WidgetRefresher;

public final class ProvideLocationProvider {
  /**
   * The WidgetRefresher built here from a Context is the second argument of
   * ProvideNotificationTokenProvider.
   */
  public static WidgetRefresher provideLocation(Context context) {
    return d_2.d(WidgetModule.createWidgetUpdater(context));
  }
}
