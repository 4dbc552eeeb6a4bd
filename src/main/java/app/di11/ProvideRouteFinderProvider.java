/*
 * Builds an Analytics object via AnalyticsModule.PROVIDERS.createAnalytics from the EventTracker
 * and the PreferenceStore, throwing NullPointerException on a null result.
 */
package app.di11;

import analytics.EventTracker;
import app.core.PreferenceStore;
import dagger.internal.Preconditions;
import app.analytics.Analytics;

public final class ProvideRouteFinderProvider {
  public static Analytics provideRouteFinder(EventTracker eventTracker,
      PreferenceStore preferenceStore) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.PROVIDERS.createAnalytics(eventTracker, preferenceStore));
  }
}
