package app.di11;

import app.localization.di.LocalizationComponent;
import dagger.internal.Preconditions;
import app.usecases.LocalizationTextsUseCase;

public final class ProvideHotelFilterProvider {
  /**
   * Returns the LocalizationTextsUseCase exposed by the localization component, which is its only input.
   */
  public static LocalizationTextsUseCase provideHotelFilter(
      LocalizationComponent localizationComponent) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.provideLocalizationTexts(localizationComponent));
  }
}
