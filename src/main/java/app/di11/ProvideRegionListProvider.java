/*
 * Returns the CurrencySignMapper that LocalizationModule2.provideNumberFormatter obtains from the
 * LocalizationComponent; ProvideSeatSelectionProvider takes it, and a null result throws.
 */
package app.di11;

import app.currency.CurrencySignMapper;
import app.localization.di.LocalizationComponent;
import dagger.internal.Preconditions;

public final class ProvideRegionListProvider {
  public static CurrencySignMapper provideRegionList(
      LocalizationComponent localizationComponent) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.provideNumberFormatter(localizationComponent));
  }
}
