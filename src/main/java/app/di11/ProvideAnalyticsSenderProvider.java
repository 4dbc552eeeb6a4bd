package app.di11;

import analytics.EventTracker;
import app.callbacks.FilterListener;
import qe.d_2;

public final class ProvideAnalyticsSenderProvider {
  /**
   * Builds a FilterListener from the event tracker alone.
   */
  public static FilterListener provideAnalyticsSender(
      EventTracker eventTracker) {
    return d_2.d(AnalyticsModule.PROVIDERS.createFilterListener(eventTracker));
  }
}
