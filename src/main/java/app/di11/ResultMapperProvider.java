/*
 * Exposes one object from a LocalizationComponent, the type HttpClientProvider supplies, by a
 * static call to LocalizationModule2.provideLocaleChangeNotifier. A null answer raises
 * NullPointerException instead of reaching callers.
 */
package app.di11;

import app.localization2.LocalizationSettingsUpdater;
import app.localization.di.LocalizationComponent;
import dagger.internal.Preconditions;

/**
 * Supplies the LocalizationSettingsUpdater taken from the given LocalizationComponent, via
 * dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ResultMapperProvider {
  public static LocalizationSettingsUpdater provide(LocalizationComponent localizationComponent) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.provideLocaleChangeNotifier(localizationComponent));
  }
}
