/*
 * Builds the AnalyticsService by passing every argument, unchanged and in declaration order, to
 * AnalyticsModule.Companion.createAnalyticsService, and rejects a null result with a
 * NullPointerException.
 */
package app.di11;

import android.content.Context;

import app.analytics8.AnalyticsService;
import analytics.EventTracker;
import app.analytics8.ParamsTracker;
import app.analytics.events3.SessionEvents;
import appinfo.AppInfo;
import app.core.NetworkState;
import app.core.PreferenceStore;
import app.localization2.LocalizationFlowProvider;
import logging.AppLog;
import dagger.internal.Preconditions;
import railway.analytics.CarEventBus;
import ru.zenvinex.analytics.kb.ZenvinexAnalytics;
import app.suggest.CountryByCodeSource;
import utm.UtmParamsManager;

public final class ProvideAnalyticsEventsProvider {
  /**
   * Thirteen inputs. ZenvinexAnalytics comes from ProvideAnalyticsProvider, CarEventBus from
   * ProvideAnalyticsTrackerProvider and CountryByCodeSource from ProvideDeepLinkProvider.
   */
  public static AnalyticsService provideAnalyticsEvents(Context context, AppLog appLog,
      PreferenceStore preferenceStore, AppInfo appInfo, ZenvinexAnalytics analytics,
      SessionEvents sessionEvents, EventTracker eventTracker,
      ParamsTracker paramsTracker, UtmParamsManager utmParamsManager,
      NetworkState networkState, LocalizationFlowProvider localizationFlowProvider,
      CountryByCodeSource citizenshipInteractor,
      CarEventBus carEventBus) {
    // Only the returned reference is null-checked here; the arguments are passed on as received.
    // The AnalyticsService returned here is taken by ProvideCheckingProvider and
    // ProvideTicketsRepositoryProvider. NetworkState and LocalizationFlowProvider are the types
    // that ProvideConfigStoreProvider and ProvideHotelListProvider return.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.createAnalyticsService(context, appLog, preferenceStore, appInfo, analytics, sessionEvents, eventTracker, paramsTracker, utmParamsManager, networkState, localizationFlowProvider, citizenshipInteractor, carEventBus));
  }
}
