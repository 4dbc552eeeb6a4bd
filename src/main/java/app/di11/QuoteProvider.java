package app.di11;

import app.analytics.deps.AnalyticsDeps;
import localization2.ChangeCountry;

/**
 * Supplies ChangeCountry from provideLocalizationSettingsRepository using analyticsDeps.
 */
public final class QuoteProvider {
  public static ChangeCountry provide(AnalyticsDeps analyticsDeps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LocalizationModule.provideLocalizationSettingsRepository(analyticsDeps));
  }
}
