package app.di11;

import app.localization.di.LocalizationComponent;
import qe.d_2;
import app.startup.Initializer;

public final class ProvideHotelRepositoryProvider {
  /**
   * Returns an Initializer taken from the localization settings of the given component.
   */
  public static Initializer provideHotelRepository(LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideLocalizationSettings(localizationComponent));
  }
}
