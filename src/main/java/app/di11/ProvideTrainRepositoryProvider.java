/*
 * Returns the CurrencyListSupplier that LocalizationModule2.provideLocaleCatalog gets from the
 * LocalizationComponent, throwing NullPointerException on a null result.
 */
package app.di11;

import app.currency.CurrencyListSupplier;
import app.localization.di.LocalizationComponent;
import dagger.internal.Preconditions;

public final class ProvideTrainRepositoryProvider {
  public static CurrencyListSupplier provideTrainRepository(LocalizationComponent localizationComponent) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.provideLocaleCatalog(localizationComponent));
  }
}
