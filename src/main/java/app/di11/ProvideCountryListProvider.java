/*
 * Returns the AppLog that LoggerModule.createLogger builds from the Context and AppConfig; a null
 * logger throws NullPointerException.
 */
package app.di11;

import android.content.Context;

import app.AppConfig;
import logging.AppLog;
import dagger.internal.Preconditions;

public final class ProvideCountryListProvider {
  public static AppLog provideCountryList(Context context, AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(LoggerModule.createLogger(context, appConfig));
  }
}
