package app.di11;

import android.content.Context;

import appinfo.AppInfo;
import app.localization.di.LocalizationComponent;
import logging.ErrorLogger;

/**
 * Supplies a LocalizationComponent from LocalizationModule2 using context, errorLogger and
 * appInfo, via qe.d_2.d.
 */
public final class HttpClientProvider {
  public static LocalizationComponent provide(Context context, ErrorLogger errorLogger,
      AppInfo appInfo) {
    return qe.d_2.d(LocalizationModule2.createLocalizationComponent(
        context, errorLogger, appInfo));
  }
}
