/*
 * Obtains a ChangeCurrency from AnalyticsDeps via
 * LocalizationModule.provideLocalizationSettingsStorage, throwing NullPointerException if that
 * returns null.
 */
package app.di11;

import app.analytics.deps.AnalyticsDeps;
import localization2.ChangeCurrency;
import dagger.internal.Preconditions;

public final class MealPlanProvider {
  public static ChangeCurrency provide(AnalyticsDeps analyticsDeps) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule.provideLocalizationSettingsStorage(analyticsDeps));
  }
}
