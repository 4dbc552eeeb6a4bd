/*
 * Returns the LocalizationFlowProvider from LocalizationModule2.provideCurrencyFormatter for the
 * LocalizationComponent. The analytics-events and StateListener providers take it, and a null
 * result throws.
 */
package app.di11;

import app.localization2.LocalizationFlowProvider;
import app.localization.di.LocalizationComponent;
import dagger.internal.Preconditions;

public final class ProvideHotelListProvider {
  public static LocalizationFlowProvider provideHotelList(
      LocalizationComponent localizationComponent) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.provideCurrencyFormatter(localizationComponent));
  }
}
