/*
 * Builds the AccountSession2 via AccountModule.createAccountLocalDataSource from the Context, two
 * PreferenceStore values, Gson and the localization provider. Both stores share a type, so
 * argument order alone decides which slot each fills.
 */
package app.di11;

import android.content.Context;

import account.session.AccountSession2;
import com.google.gson.Gson;
import app.core.PreferenceStore;
import app.localization2.LocalizationSettingProvider;
import dagger.internal.Preconditions;

public final class HotelProvider {
  public static AccountSession2 provide(Context context, PreferenceStore preference,
      PreferenceStore prefeverenceStore, Gson gson,
      LocalizationSettingProvider localizationSettingProvider) {
    return Preconditions.checkNotNullFromProvides(AccountModule.createAccountLocalDataSource(context, preference, prefeverenceStore, gson, localizationSettingProvider));
  }
}
