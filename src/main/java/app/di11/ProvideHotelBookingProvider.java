/*
 * Returns the GetBrandUseCase that LocalizationModule2.provideLanguageSelector takes from the
 * LocalizationComponent; a null result throws NullPointerException.
 */
package app.di11;

import brand.GetBrandUseCase;
import app.localization.di.LocalizationComponent;
import dagger.internal.Preconditions;

public final class ProvideHotelBookingProvider {
  public static GetBrandUseCase provideHotelBooking(
      LocalizationComponent localizationComponent) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.provideLanguageSelector(localizationComponent));
  }
}
