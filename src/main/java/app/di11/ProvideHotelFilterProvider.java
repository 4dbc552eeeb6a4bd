package app.di11;

import app.localization.di.LocalizationComponent;
import qe.d_2;
import texts.LocalizationTexts;

public final class ProvideHotelFilterProvider {
  /**
   * Returns the LocalizationTexts exposed by the localization component, which is its only input.
   */
  public static LocalizationTexts provideHotelFilter(
      LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideLocalizationTexts(localizationComponent));
  }
}
