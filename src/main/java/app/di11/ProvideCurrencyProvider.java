package app.di11;

import app.localization.LanguagesProvider;
import app.localization.di.LocalizationComponent;
import qe.d_2;

public final class ProvideCurrencyProvider {
  /**
   * Returns a LanguagesProvider built from the translation cache of the localization component.
   */
  public static LanguagesProvider provideCurrency(LocalizationComponent localizationModule) {
    return d_2.d(LocalizationModule2.provideTranslationCache(localizationModule));
  }
}
