/*
 * Returns the LanguagesProvider that LocalizationModule2.provideTranslationCache gets from the
 * LocalizationComponent, and throws NullPointerException instead of returning null.
 */
package app.di11;

import app.localization.LanguagesProvider;
import app.localization.di.LocalizationComponent;
import dagger.internal.Preconditions;

public final class ProvideCurrencyProvider {
  public static LanguagesProvider provideCurrency(LocalizationComponent localizationModule) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.provideTranslationCache(localizationModule));
  }
}
