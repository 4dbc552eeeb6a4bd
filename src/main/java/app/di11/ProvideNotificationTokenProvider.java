/*
 * Builds the ExtendedValue with FavouritePriceModule.createFavouritePricePreferences from the
 * PreferenceStore and the WidgetRefresher that ProvideLocationProvider returns, throwing
 * NullPointerException on null.
 */
package app.di11;

import app.core.PreferenceStore;
import subscription.api.ExtendedValue;
import dagger.internal.Preconditions;
import app.widget2.WidgetRefresher;

public final class ProvideNotificationTokenProvider {
  public static ExtendedValue provideNotificationToken(PreferenceStore preferences,
      WidgetRefresher widgetController) {
    return Preconditions.checkNotNullFromProvides(FavouritePriceModule.createFavouritePricePreferences(preferences, widgetController));
  }
}
