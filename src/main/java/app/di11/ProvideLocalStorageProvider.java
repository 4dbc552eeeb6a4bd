package app.di11;

import android.content.Context;

import app.AppConfig;
import qe.d_2;
import app.suggests.data.SuggestComponent;

public final class ProvideLocalStorageProvider {
  /**
   * The SuggestComponent built here feeds the city suggest and token service providers.
   */
  public static SuggestComponent provideLocalStorage(Context context, AppConfig appConfig) {
    return d_2.d(DatabaseModule.provideDeviceInfo(context, appConfig));
  }
}
