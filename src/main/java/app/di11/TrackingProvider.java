/*
 * Builds FormCallbacks via Step1AnalyticsModuleProvider.INSTANCE.createStep1ViewAnalytics from the
 * presenter and analytics service, alongside the click and error variants; null throws
 * NullPointerException.
 */
package app.di11;

import app.analytics8.AnalyticsService;
import feature.callbacks.FormCallbacks;
import app.booking.passenger.Step1PassengersPresenter;

public final class TrackingProvider {
  public static FormCallbacks provide(Step1PassengersPresenter presenter,
      AnalyticsService analytics) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(Step1AnalyticsModuleProvider.INSTANCE.createStep1ViewAnalytics(presenter, analytics));
  }
}
