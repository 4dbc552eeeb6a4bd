/*
 * Obtains a ChangeCountry from AnalyticsDeps via
 * LocalizationModule.provideLocalizationSettingsRepository, with a null result throwing
 * NullPointerException.
 */
package app.di11;

import app.analytics.deps.AnalyticsDeps;
import localization2.ChangeCountry;
import dagger.internal.Preconditions;

public final class QuoteProvider {
  public static ChangeCountry provide(AnalyticsDeps analyticsDeps) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule.provideLocalizationSettingsRepository(analyticsDeps));
  }
}
