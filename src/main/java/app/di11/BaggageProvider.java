/*
 * Builds a ListView through Step1AnalyticsModuleProvider.INSTANCE.createStep1ClickAnalytics from
 * the presenter and analytics service; a null result throws NullPointerException.
 */
package app.di11;

import app.analytics8.AnalyticsService;
import feature.callbacks.ListView;
import app.booking.passenger.Step1PassengersPresenter;

public final class BaggageProvider {
  public static ListView provide(Step1PassengersPresenter presenter,
      AnalyticsService analytics) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(Step1AnalyticsModuleProvider.INSTANCE.createStep1ClickAnalytics(presenter, analytics));
  }
}
