/*
 * Builds the AppInfo by passing the Context, AppLog, AdvertisingIdSource and AppConfig, in that
 * order, to CoreModuleProvider.provideAppEnvironment; a null result throws NullPointerException.
 */
package app.di11;

import android.content.Context;

import app.AppConfig;
import appinfo.AppInfo;
import device.info.AdvertisingIdSource;
import logging.AppLog;
import dagger.internal.Preconditions;

public final class ExperimentProvider {
  public static AppInfo provide(Context context, AppLog errorReporter,
      AdvertisingIdSource advertisingIdSource, AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(CoreModuleProvider.provideAppEnvironment(context, errorReporter, advertisingIdSource, appConfig));
  }
}
