/*
 * Returns the MessageSource of UnsubscribeRequest that
 * LocalizationModule.provideLocalizationEventBus gets from AnalyticsDeps; ProvideFareRulesProvider
 * takes it, and a null result throws.
 */
package app.di11;

import app.analytics.deps.AnalyticsDeps;
import app.messages.MessageSource;
import dagger.internal.Preconditions;
import app.unsubscribe.UnsubscribeRequest;

public final class ProvideSessionEventsProvider {
  public static MessageSource<UnsubscribeRequest> provideSessionEvents(AnalyticsDeps localizationDependencies) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule.provideLocalizationEventBus(localizationDependencies));
  }
}
