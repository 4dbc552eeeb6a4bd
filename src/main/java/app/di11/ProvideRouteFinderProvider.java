package app.di11;

import analytics.EventTracker;
import app.core.PreferenceStore;
import qe.d_2;
import app.analytics.Analytics;

public final class ProvideRouteFinderProvider {
  /**
   * Returns an Analytics built from the event tracker and stored preferences.
   */
  public static Analytics provideRouteFinder(EventTracker eventTracker,
      PreferenceStore preferenceStore) {
    return d_2.d(AnalyticsModule.PROVIDERS.createAnalytics(eventTracker, preferenceStore));
  }
}
