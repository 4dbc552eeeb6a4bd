/*
 * Builds a ProgressView via Step1AnalyticsModuleProvider.INSTANCE.createStep1ErrorAnalytics from
 * the same presenter and analytics pair the ListView provider uses; null throws
 * NullPointerException.
 */
package app.di11;

import app.analytics8.AnalyticsService;
import feature.callbacks.ProgressView;
import app.booking.passenger.Step1PassengersPresenter;

public final class MembershipProvider {
  public static ProgressView provide(Step1PassengersPresenter presenter,
      AnalyticsService analytics) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(Step1AnalyticsModuleProvider.INSTANCE.createStep1ErrorAnalytics(presenter, analytics));
  }
}
