package app.di11;

import app.localization.di.LocalizationComponent;
import qe.d_2;
import app.usecases.GetDefaultCurrencyCodeUseCase;

public final class ProvideHotelSearchProvider {
  /**
   * Returns a GetDefaultCurrencyCodeUseCase built from the date formatter of the localization
   * component.
   */
  public static GetDefaultCurrencyCodeUseCase provideHotelSearch(
      LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideRegionProvider(localizationComponent));
  }
}
