package app.di11;

import android.content.Context;

import appinfo.AppInfo;
import app.localization.di.LocalizationComponent;
import logging.ErrorLogger;
import dagger.internal.Preconditions;

/**
 * Supplies a LocalizationComponent from LocalizationModule2 using context, errorLogger and
 * appInfo, via dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class HttpClientProvider {
  public static LocalizationComponent provide(Context context, ErrorLogger errorLogger,
      AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.createLocalizationComponent(
        context, errorLogger, appInfo));
  }
}
