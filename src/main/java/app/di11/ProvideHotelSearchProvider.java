/*
 * Returns the GetDefaultCurrencyCodeUseCase that LocalizationModule2.provideRegionProvider obtains
 * from the LocalizationComponent, throwing NullPointerException rather than returning null.
 */
package app.di11;

import app.localization.di.LocalizationComponent;
import dagger.internal.Preconditions;
import app.usecases.GetDefaultCurrencyCodeUseCase;

public final class ProvideHotelSearchProvider {
  public static GetDefaultCurrencyCodeUseCase provideHotelSearch(
      LocalizationComponent localizationComponent) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.provideRegionProvider(localizationComponent));
  }
}
