package app.di11;

import app.currency.CurrencyListSupplier;
import app.localization.di.LocalizationComponent;
import qe.d_2;

public final class ProvideTrainRepositoryProvider {
  /**
   * Returns a CurrencyListSupplier built from the locale catalog of the localization component.
   */
  public static CurrencyListSupplier provideTrainRepository(LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideLocaleCatalog(localizationComponent));
  }
}
