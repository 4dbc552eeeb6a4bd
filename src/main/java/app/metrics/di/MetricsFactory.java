package app.metrics.di;

import app.settings2.NonEmptyString;
import app.statictext.NetworkService;

import network.client.ApiClientFactory;

public final class MetricsFactory {

  /**
   * Called by MetricsComponent for provider id 2; the result passes through qe.d_2.d.
   */
  public static NetworkService provideMetrics(ApiClientFactory apiClientFactory, NonEmptyString nonEmptyString) {
    return qe.d_2.d(AppMetricsModule.provideMetrics(apiClientFactory, nonEmptyString));
  }
}
