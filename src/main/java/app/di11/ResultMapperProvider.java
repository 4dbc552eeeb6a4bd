package app.di11;

import app.localization2.LocalizationSettingsUpdater;
import app.localization.di.LocalizationComponent;

/**
 * Supplies the LocalizationSettingsUpdater taken from the given LocalizationComponent, via
 * qe.d_2.d.
 */
public final class ResultMapperProvider {
  public static LocalizationSettingsUpdater provide(LocalizationComponent localizationComponent) {
    return qe.d_2.d(LocalizationModule2.provideLocaleChangeNotifier(localizationComponent));
  }
}
