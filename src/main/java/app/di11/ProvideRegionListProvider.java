package app.di11;

import app.currency.CurrencySignMapper;
import app.localization.di.LocalizationComponent;
import qe.d_2;

public final class ProvideRegionListProvider {
  /**
   * The CurrencySignMapper from the currency formatter is the third input of
   * ProvideSeatSelectionProvider.
   */
  public static CurrencySignMapper provideRegionList(
      LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideNumberFormatter(localizationComponent));
  }
}
