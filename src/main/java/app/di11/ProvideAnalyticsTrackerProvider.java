/*
 * Takes no inputs and returns the CarEventBus from createAnalyticsEventBroker, or throws
 * NullPointerException if that result is null.
 */
package app.di11;

import dagger.internal.Preconditions;
import railway.analytics.CarEventBus;

public final class ProvideAnalyticsTrackerProvider {
  public static CarEventBus provideAnalyticsTracker() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.createAnalyticsEventBroker());
  }
}
