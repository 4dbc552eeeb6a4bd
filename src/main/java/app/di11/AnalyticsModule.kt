/*
 * Builds the analytics object graph: nine small trackers built from one event logger, the
 * analytics network client, a central AnalyticsManager that ties the client and logger to app
 * state, an event bus, and a Room store. The store from createAnalyticsStorage is an input to
 * createZenvinexAnalytics. That client, together with the bus from createAnalyticsEventBroker, is
 * an input to createAnalyticsTracker, so they have to be built in that order. When the same logger
 * instance is passed to every tracker factory, that logger is the state all the trackers share.
 */
package app.di11

import android.app.Application
import android.content.Context
import androidx.room.Room
import analytics.AccountSessionAnalytics
import analytics.MainFlowAnalytics
import analytics.NavigationAnalyticsTracker
import analytics.PriceChangeAnalytics
import analytics.PromoCodeAnalytics
import analytics.ScreenAnalytics2
import analytics.SessionAnalyticsTracker
import app.analytics.Analytics
import app.analytics.events3.BookingFlowEvents
import app.analytics.events3.FlowPropertiesEvents
import app.analytics.events3.HotelSearchEvents
import app.analytics.events3.MainFlowEvents
import app.analytics.events3.PriceChangeEvents
import app.analytics.events3.ResultListEvents
import app.analytics.events3.SessionEvents
import app.analytics3.AnalyticsManager
import app.analytics5.SourceEventReporter
import app.analytics5.StartEventReporter
import app.analytics8.AnalyticsService
import app.analytics8.AnalyticsEventLogger as ZenvinexEventTracker
import app.analytics8.ParamsTracker
import app.callbacks.FilterListener
import app.callbacks.TextListener
import app.core.NetworkState
import app.core.PreferenceStore
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.logging.AppLog
import app.account.api2.EventService
import app.suggest.CountryByCodeSource
import app.utm.UtmParamsManager
import api.contract.AppConfiguration2
import appinfo.AppInfo
import com.google.gson.Gson
import railway.analytics.CarEventBus
import ru.zenvinex.analytics.data.AnalyticsStorage
import ru.zenvinex.analytics.kb.ZenvinexAnalytics

/**
 * Each factory wraps the given ZenvinexEventTracker in a new tracker. The return type decides
 * which event interface a caller receives.
 */
interface AnalyticsModule {
    companion object {
        /**
         * Callers reach the StartEventReporter only through the FilterListener type, so nothing
         * reporter-specific is visible to them.
         */
        fun createAnalyticsSessionTracker(analyticsEventLogger: ZenvinexEventTracker): FilterListener {
            return StartEventReporter(analyticsEventLogger)
        }

        fun createPurchaseTracker(analyticsEventLogger: ZenvinexEventTracker): PriceChangeEvents {
            return PriceChangeAnalytics(analyticsEventLogger)
        }

        fun createSearchTracker(analyticsEventLogger: ZenvinexEventTracker): TextListener {
            return SourceEventReporter(analyticsEventLogger)
        }

        fun createBookingTracker(analyticsEventLogger: ZenvinexEventTracker): FlowPropertiesEvents {
            return ScreenAnalytics2(analyticsEventLogger)
        }

        fun createUserTracker(analyticsEventLogger: ZenvinexEventTracker): ResultListEvents {
            return AccountSessionAnalytics(analyticsEventLogger)
        }

        fun createAnalyticsEventSender(
            analyticsEventLogger: ZenvinexEventTracker,
            preferences: PreferenceStore,
        ): Analytics {
            // The result is exposed as the general Analytics interface, so any code asking for
            // Analytics gets this session tracker.
            return SessionAnalyticsTracker(analyticsEventLogger)
        }

        /**
         * Assembles the AnalyticsManager from the analytics client, the logger, session events,
         * and app-wide sources such as preferences, UTM parameters, network state, localization
         * changes and country lookup. Every argument except context is passed through by name
         * unchanged.
         */
        fun createAnalyticsTracker(
            context: Context,
            log: AppLog,
            preferences: PreferenceStore,
            environment: AppInfo,
            zenvinexAnalytics: ZenvinexAnalytics,
            appAnalytics: SessionEvents,
            analyticsEventLogger: ZenvinexEventTracker,
            analyticsUserPropertiesManager: ParamsTracker,
            utmParamsManager: UtmParamsManager,
            connectivityMonitor: NetworkState,
            getLocalizationChangedStateUseCase: LocalizationFlowProvider,
            getCountryByCodeUseCase: CountryByCodeSource,
            analyticsEventBroker: CarEventBus,
        ): AnalyticsService {
            return AnalyticsManager(
                application = context as Application,
                log = log,
                preferences = preferences,
                environment = environment,
                zenvinexAnalytics = zenvinexAnalytics,
                appAnalytics = appAnalytics,
                analyticsEventLogger = analyticsEventLogger,
                analyticsUserPropertiesManager = analyticsUserPropertiesManager,
                utmParamsManager = utmParamsManager,
                connectivityMonitor = connectivityMonitor,
                getLocalizationChangedStateUseCase = getLocalizationChangedStateUseCase,
                getCountryByCodeUseCase = getCountryByCodeUseCase,
                analyticsEventBroker = analyticsEventBroker,
            )
        }

        /**
         * Builds the analytics client from the event service, the Room storage, app info,
         * preferences, UTM parameters, network state, configuration, Gson and localization
         * settings. Several arguments are renamed on the way: environment becomes appInfo,
         * preferences becomes appPreferences and connectivityMonitor becomes networkState.
         */
        fun createZenvinexAnalytics(
            context: Context,
            service: EventService,
            storage: AnalyticsStorage,
            environment: AppInfo,
            preferences: PreferenceStore,
            utmParamsManager: UtmParamsManager,
            connectivityMonitor: NetworkState,
            appConfigurationRepo: AppConfiguration2,
            gson: Gson,
            getLocalizationStateUseCase: LocalizationSettingProvider,
        ): ZenvinexAnalytics {
            return ZenvinexAnalytics(
                analyticsUrl = context.getString(ru.zenvinex.R.string.analytics_url),
                service = service,
                storage = storage,
                appInfo = environment,
                appPreferences = preferences,
                networkState = connectivityMonitor,
                appConfigurationRepo = appConfigurationRepo,
                utmParamsManager = utmParamsManager,
                gson = gson,
                getLocalizationStateUseCase = getLocalizationStateUseCase,
            )
        }

        fun createScreenTracker(analyticsEventLogger: ZenvinexEventTracker): MainFlowEvents {
            return MainFlowAnalytics(analyticsEventLogger)
        }

        fun createErrorTracker(analyticsEventLogger: ZenvinexEventTracker): BookingFlowEvents {
            return PromoCodeAnalytics(analyticsEventLogger)
        }

        fun createAnalyticsDispatcher(analyticsEventLogger: ZenvinexEventTracker): HotelSearchEvents {
            return NavigationAnalyticsTracker(analyticsEventLogger)
        }

        /**
         * Each call returns a new CarEventBus, so createAnalyticsTracker shares a bus with other
         * users only if the caller reuses one instance.
         */
        fun createAnalyticsEventBroker(): CarEventBus {
            return CarEventBus()
        }

        /**
         * Builds the Room database for the file named analytics. Unlike the orders database, no
         * migrations are registered on this builder, and each call creates a new database object
         * over the same file.
         */
        fun createAnalyticsStorage(context: Context): AnalyticsStorage {
            return Room.databaseBuilder(
                context = context,
                klass = AnalyticsStorage::class.java,
                name = "analytics",
            ).build()
        }
    }
}
