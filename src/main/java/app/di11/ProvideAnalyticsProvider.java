/*
 * Creates the ZenvinexAnalytics instance from ten dependencies through
 * AnalyticsModule.Companion.createZenvinexAnalytics, forwarding each in declaration order and
 * throwing NullPointerException on a null result.
 */
package app.di11;

import android.content.Context;

import com.google.gson.Gson;

import app.account.api2.EventService;
import appinfo.AppInfo;
import api.contract.AppConfiguration2;
import app.core.NetworkState;
import app.core.PreferenceStore;
import app.localization2.LocalizationSettingProvider;
import dagger.internal.Preconditions;
import ru.zenvinex.analytics.data.AnalyticsStorage;
import ru.zenvinex.analytics.kb.ZenvinexAnalytics;
import utm.UtmParamsManager;

public final class ProvideAnalyticsProvider {
  public static ZenvinexAnalytics provideAnalytics(Context context, EventService eventService,
      AnalyticsStorage analyticsStorage, AppInfo appInfo, PreferenceStore preferenceStore,
      UtmParamsManager utmParamsRepository, NetworkState networkState,
      AppConfiguration2 credentialsProvider, Gson gson, LocalizationSettingProvider localizationSettingsController) {
    // EventService, AnalyticsStorage, Gson and AppConfiguration2 are the types returned by
    // ProvideBookingHistoryProvider, ProvideAnalyticsStorageProvider, ProvideGsonProvider and
    // ProvideCredentialsProvider, so those values have to exist before this call.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.createZenvinexAnalytics(context, eventService, analyticsStorage, appInfo, preferenceStore, utmParamsRepository, networkState, credentialsProvider, gson, localizationSettingsController));
  }
}
