package app.di11;

import api.contract.AppConfiguration2;
import app.core.PreferenceStore;
import qe.d_2;
import app.roaming.RoamingOrders;
import xf.a_2;

public final class ProvideUserAuthProvider implements a_2 {
  /**
   * Builds RoamingOrders through the preferences store factory, from the app configuration and
   * stored preferences.
   */
  public static RoamingOrders provideUserAuth(AppConfiguration2 appConfiguration,
      PreferenceStore preferenceStore) {
    return d_2.d(CommonModule.createPreferencesStore(appConfiguration, preferenceStore));
  }
}
