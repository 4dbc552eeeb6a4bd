package app.di11;

import qe.d_2;
import railway.analytics.CarEventBus;

public final class ProvideAnalyticsTrackerProvider {
  /**
   * Takes no inputs; the CarEventBus built here is the last argument of
   * ProvideAnalyticsEventsProvider.
   */
  public static CarEventBus provideAnalyticsTracker() {
    return d_2.d(AnalyticsModule.Companion.createAnalyticsEventBroker());
  }
}
