package app.di11;

import android.content.Context;

import app.AppConfig;
import logging.AppLog;
import qe.d_2;

public final class ProvideCountryListProvider {
  /**
   * Returns an AppLogger built from the context and the app configuration.
   */
  public static AppLog provideCountryList(Context context, AppConfig appConfig) {
    return d_2.d(LoggerModule.createLogger(context, appConfig));
  }
}
