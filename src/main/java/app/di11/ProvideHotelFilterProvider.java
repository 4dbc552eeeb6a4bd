package app.di11;

import localizationdi.LocalizationComponent;
import qe.d_2;
import texts.LocalizationTexts;
import xf.a_2;

public final class ProvideHotelFilterProvider implements a_2 {
  /**
   * Returns the LocalizationTexts exposed by the localization component, which is its only input.
   */
  public static LocalizationTexts provideHotelFilter(
      LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideLocalizationTexts(localizationComponent));
  }
}
