/*
 * Returns the RoamingOrders that CommonModule.createPreferencesStore builds from AppConfiguration2
 * and the PreferenceStore, throwing NullPointerException if that returns null.
 */
package app.di11;

import api.contract.AppConfiguration2;
import app.core.PreferenceStore;
import dagger.internal.Preconditions;
import app.roaming.RoamingOrders;

public final class ProvideUserAuthProvider {
  public static RoamingOrders provideUserAuth(AppConfiguration2 appConfiguration,
      PreferenceStore preferenceStore) {
    return Preconditions.checkNotNullFromProvides(CommonModule.createPreferencesStore(appConfiguration, preferenceStore));
  }
}
