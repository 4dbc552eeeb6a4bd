/*
 * Creates the PriceFormatter with ServiceModule.createPriceFormatter from a
 * LocalizationSettingProvider, a CurrencyVisiblePredicate and the CurrencySignMapper that
 * ProvideRegionListProvider returns, in that order; a null result throws NullPointerException.
 */
package app.di11;

import app.currency.CurrencySignMapper;
import app.currency.CurrencyVisiblePredicate;
import app.format.PriceFormatter;
import app.localization2.LocalizationSettingProvider;
import dagger.internal.Preconditions;

public final class ProvideSeatSelectionProvider {
  public static PriceFormatter provideSeatSelection(LocalizationSettingProvider localeProvider,
      CurrencyVisiblePredicate currencyVisibilityRepository, CurrencySignMapper signMapper) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.createPriceFormatter(localeProvider, currencyVisibilityRepository, signMapper));
  }
}
