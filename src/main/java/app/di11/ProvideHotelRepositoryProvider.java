package app.di11;

import localizationdi.LocalizationComponent;
import qe.d_2;
import app.startup.Initializer;
import xf.a_2;

public final class ProvideHotelRepositoryProvider implements a_2 {
  /**
   * Returns an Initializer taken from the localization settings of the given component.
   */
  public static Initializer provideHotelRepository(LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideLocalizationSettings(localizationComponent));
  }
}
