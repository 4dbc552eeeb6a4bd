/*
 * Returns the Initializer that LocalizationModule2.provideLocalizationSettings obtains from the
 * LocalizationComponent, and throws NullPointerException when it is null.
 */
package app.di11;

import app.localization.di.LocalizationComponent;
import dagger.internal.Preconditions;
import app.startup.Initializer;

public final class ProvideHotelRepositoryProvider {
  public static Initializer provideHotelRepository(LocalizationComponent localizationComponent) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.provideLocalizationSettings(localizationComponent));
  }
}
