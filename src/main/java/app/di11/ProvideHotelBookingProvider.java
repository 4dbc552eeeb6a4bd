package app.di11;

import brand.GetBrandUseCase;
import app.localization.di.LocalizationComponent;
import qe.d_2;

public final class ProvideHotelBookingProvider {
  /**
   * ProvideApiInterceptorProvider and ProvideSupportChatProvider both take the GetBrandUseCase
   * built from the language selector.
   */
  public static GetBrandUseCase provideHotelBooking(
      LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideLanguageSelector(localizationComponent));
  }
}
