package app.di11;

import app.analytics.deps.AnalyticsDeps;
import localization2.ChangeCurrency;

/**
 * Supplies ChangeCurrency from provideLocalizationSettingsStorage using analyticsDeps.
 */
public final class MealPlanProvider {
  public static ChangeCurrency provide(AnalyticsDeps analyticsDeps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LocalizationModule.provideLocalizationSettingsStorage(analyticsDeps));
  }
}
