package app.di11;

import qe.d_2;
import railway.analytics.CarEventBus;
import xf.a_2;

public final class ProvideAnalyticsTrackerProvider implements a_2 {
  /**
   * Takes no inputs; the CarEventBus built here is the last argument of
   * ProvideAnalyticsEventsProvider.
   */
  public static CarEventBus provideAnalyticsTracker() {
    return d_2.d(AnalyticsModule.PROVIDERS.createCarEventBus());
  }
}
