package app.di11;

import app.localization2.LocalizationFlowProvider;
import app.localization.di.LocalizationComponent;
import qe.d_2;

public final class ProvideHotelListProvider {
  public static LocalizationFlowProvider provideHotelList(
      LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideCurrencyFormatter(localizationComponent));
  }
}
