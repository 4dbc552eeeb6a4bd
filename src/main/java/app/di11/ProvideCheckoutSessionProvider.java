package app.di11;

import localization2.ChangeLanguage;
import localizationapi.LocalizationDependencies;
import qe.d_2;
import xf.a_2;

public final class ProvideCheckoutSessionProvider implements a_2 {
  /**
   * Builds a ChangeLanguage from the localization settings holder of the given dependencies.
   */
  public static ChangeLanguage provideCheckoutSession(LocalizationDependencies localizationDependencies) {
    return d_2.d(LocalizationModule.provideLocalizationSettingsHolder(localizationDependencies));
  }
}
