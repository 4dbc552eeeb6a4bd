/*
 * Returns the SuggestComponent that DatabaseModule.provideDeviceInfo builds from the Context and
 * AppConfig, throwing NullPointerException if it is null.
 */
package app.di11;

import android.content.Context;

import app.AppConfig;
import dagger.internal.Preconditions;
import app.suggests.data.SuggestComponent;

public final class ProvideLocalStorageProvider {
  public static SuggestComponent provideLocalStorage(Context context, AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideDeviceInfo(context, appConfig));
  }
}
