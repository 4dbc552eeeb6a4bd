/*
 * Obtains a FilterListener from AnalyticsModule.PROVIDERS.createFilterListener for the
 * EventTracker; a null result throws NullPointerException.
 */
package app.di11;

import analytics.EventTracker;
import app.callbacks.FilterListener;
import dagger.internal.Preconditions;

public final class ProvideAnalyticsSenderProvider {
  public static FilterListener provideAnalyticsSender(
      EventTracker eventTracker) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.PROVIDERS.createFilterListener(eventTracker));
  }
}
