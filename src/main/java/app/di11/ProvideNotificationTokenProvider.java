package app.di11;

import app.core.PreferenceStore;
import subscription.api.ExtendedValue;
import qe.d_2;
import app.widget2.WidgetRefresher;

public final class ProvideNotificationTokenProvider {
  /**
   * Combines stored preferences with the WidgetRefresher from ProvideLocationProvider; the
   * ExtendedValue result feeds ProvideFareRulesProvider.
   */
  public static ExtendedValue provideNotificationToken(PreferenceStore preferences,
      WidgetRefresher widgetController) {
    return d_2.d(FavouritePriceModule.createFavouritePricePreferences(preferences, widgetController));
  }
}
