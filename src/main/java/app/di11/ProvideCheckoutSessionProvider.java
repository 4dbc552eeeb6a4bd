/*
 * Returns the ChangeLanguage that LocalizationModule.provideLocalizationSettingsHolder yields for
 * the AnalyticsDeps argument, throwing NullPointerException when that result is null.
 */
package app.di11;

import localization2.ChangeLanguage;
import app.analytics.deps.AnalyticsDeps;
import dagger.internal.Preconditions;

public final class ProvideCheckoutSessionProvider {
  public static ChangeLanguage provideCheckoutSession(AnalyticsDeps localizationDependencies) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule.provideLocalizationSettingsHolder(localizationDependencies));
  }
}
