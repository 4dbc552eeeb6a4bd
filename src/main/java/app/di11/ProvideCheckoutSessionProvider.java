package app.di11;

import localization2.ChangeLanguage;
import app.analytics.deps.AnalyticsDeps;
import qe.d_2;

public final class ProvideCheckoutSessionProvider {
  /**
   * Builds a ChangeLanguage from the localization settings holder of the given dependencies.
   */
  public static ChangeLanguage provideCheckoutSession(AnalyticsDeps localizationDependencies) {
    return d_2.d(LocalizationModule.provideLocalizationSettingsHolder(localizationDependencies));
  }
}
