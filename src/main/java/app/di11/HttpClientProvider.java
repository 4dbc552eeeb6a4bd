package app.di11;

import android.content.Context;

import appinfo.AppInfo;
import localization.LocalizationComponent;
import logging.ErrorLogger;

/**
 * Supplies a LocalizationComponent from LocalizationModule2 using context, errorLogger and
 * appInfo, via qe.d_2.d.
 */
public final class HttpClientProvider implements xf.a_2 {
  public static LocalizationComponent provide(Context context, ErrorLogger errorLogger,
      AppInfo appInfo) {
    return qe.d_2.d(LocalizationModule2.createLocalizationComponent(
        context, errorLogger, appInfo));
  }
}
