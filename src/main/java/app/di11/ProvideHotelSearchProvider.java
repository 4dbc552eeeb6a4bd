package app.di11;

import localizationdi.LocalizationComponent;
import qe.d_2;
import texts.GetDefaultCurrencyCodeUseCase;

public final class ProvideHotelSearchProvider {
  /**
   * Returns a GetDefaultCurrencyCodeUseCase built from the date formatter of the localization
   * component.
   */
  public static GetDefaultCurrencyCodeUseCase provideHotelSearch(
      LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideDateFormatter(localizationComponent));
  }
}
