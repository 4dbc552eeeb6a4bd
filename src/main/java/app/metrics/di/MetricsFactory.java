package app.metrics.di;

import app.settings2.NonEmptyString;
import app.statictext.NetworkService;

import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class MetricsFactory {

  /**
   * Called by MetricsComponent for provider id 2; the result passes through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static NetworkService provideMetrics(ApiClientFactory apiClientFactory, NonEmptyString nonEmptyString) {
    return Preconditions.checkNotNullFromProvides(AppMetricsModule.provideMetrics(apiClientFactory, nonEmptyString));
  }
}
