/*
 * Produces a TravellerComponent by giving AppInfo and a ListProvider to
 * CitizenshipModule2.createCitizenshipRepository, throwing NullPointerException if that returns
 * null.
 */
package app.di11;

import appinfo.AppInfo;
import app.params.ListProvider;
import dagger.internal.Preconditions;
import app.traveller2.TravellerComponent;

public final class ProvideAuthTokenProvider {
  public static TravellerComponent provideAuthToken(AppInfo appInfo,
      ListProvider authController) {
    return Preconditions.checkNotNullFromProvides(CitizenshipModule2.createCitizenshipRepository(appInfo, authController));
  }
}
