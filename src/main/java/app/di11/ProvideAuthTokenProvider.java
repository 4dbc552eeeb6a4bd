package app.di11;

import appinfo.AppInfo;
import app.params.ListProvider;
import qe.d_2;
import app.traveller2.TravellerComponent;

public final class ProvideAuthTokenProvider {
  /**
   * The ListProvider argument is the type ProvideAuthStorageProvider takes from the localization
   * component.
   */
  public static TravellerComponent provideAuthToken(AppInfo appInfo,
      ListProvider authController) {
    return d_2.d(CitizenshipModule2.createCitizenshipRepository(appInfo, authController));
  }
}
