package app.di11;

import app.localization2.LocalizationFlowProvider;
import localizationdi.LocalizationComponent;
import qe.d_2;
import xf.a_2;

public final class ProvideHotelListProvider implements a_2 {
  public static LocalizationFlowProvider provideHotelList(
      LocalizationComponent localizationComponent) {
    return d_2.d(LocalizationModule2.provideNumberFormatter(localizationComponent));
  }
}
