/*
 * Wires the mainflow feature's interfaces to app-level services. Each @JvmStatic function takes
 * collaborators such as the Retrofit client, the configuration repo, the router, stores or the
 * Application, and returns an anonymous object or lambda that delegates to them. The providers
 * share no state beyond the objects passed in. The config-backed providers call getConfig() on
 * every invocation, so they reflect the configuration current at call time. The intent factories
 * capture the Application as their Context, so callers supply only the screen arguments.
 */
package ru.zenvinex.di.module

import actions.ScreenAction
import android.app.Application
import android.content.Intent
import apiversion.ApiVersion
import apiversion.ApiVersionProvider
import appconfig.AppConfigurationRepo
import baseurl.BaseUrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import country.CountryCode
import environment.AppEnvironmentRepository
import featureflag.FeatureFlag
import localization.GetLocalizationStateUseCase
import mainflowapi.MainflowApi
import mainflowapiimpl.createMainflowApi
import mainflowdeps.ActualOrderChecker
import mainflowdeps.BrowserIntentFactory
import mainflowdeps.NavHostActionIntentFactory
import mainflowdeps.NavHostUrlIntentFactory
import mainflowdeps.OrderIntentFactory
import mainflowdeps.PhoneFormatsProvider
import mainflowdeps.RestartSearchIntentFactory
import mainflowdeps.SbpDeeplinkHandler
import network.RetrofitClient
import orders.OrderRepo
import payload.ActionPayload
import phone.LanguageCode
import phone.PhoneFormat
import router.AppRouter
import routing.CloseAction
import ru.zenvinex.api_impl.config.model.getconfigs.response.PhoneFormatJson
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.main.MainActivity
import ru.zenvinex.mainflow.common.view.OrderActivity
import ru.zenvinex.mainflow.common.view.OrderScreenArgs
import ru.zenvinex.mainflow.order.launch.OrderLaunchSettings
import ru.zenvinex.mainflow.order.launch.params.OrderFocus
import ru.zenvinex.mainflow.order.launch.params.OrderOrigin
import ru.zenvinex.navhost.NavHostActivity
import ru.zenvinex.navhost.NavHostArgs
import ru.zenvinex.tools.browser.BrowserActivity
import sbp.SbpDeeplinkStore
import webview.WebViewParams

object MainflowModule {

    /**
     * Forwards the arguments to createMainflowApi with baseUrlProvider second and the localization
     * use case third, which is the reverse of this function's parameter order.
     */
    @JvmStatic
    fun provideMainflowApi(
        retrofit: RetrofitClient,
        getLocalizationStateUseCase: GetLocalizationStateUseCase,
        baseUrlProvider: BaseUrlProvider,
    ): MainflowApi = createMainflowApi(
        retrofit,
        baseUrlProvider,
        getLocalizationStateUseCase,
    )

    /**
     * The predicate handed on compares the fetched category with OrderCategory.ACTUAL, so every
     * other category yields false.
     */
    @JvmStatic
    fun provideActualOrdersSource(
        orderRepo: OrderRepo,
    ): ActualOrderChecker = object : ActualOrderChecker {
        override fun isActualOrder(token: String): ph.u_2<Boolean> {
            return orderRepo.getOrderCategory(token).z { it == OrderCategory.ACTUAL }
        }
    }

    @JvmStatic
    fun provideCloseAction(
        appRouter: AppRouter,
    ): CloseAction = CloseAction {
        appRouter.close()
    }

    /**
     * The handler only stores the deeplink string as received; it does not parse or validate it.
     */
    @JvmStatic
    fun provideSbpDeeplinkHandler(
        sbpDeeplinkStore: SbpDeeplinkStore,
    ): SbpDeeplinkHandler = object : SbpDeeplinkHandler {
        override fun handle(it: String) {
            sbpDeeplinkStore.save(it)
        }
    }

    @JvmStatic
    fun provideOrderIntentFactory(
        application: Application,
    ): OrderIntentFactory = object : OrderIntentFactory {
        // The `!!` asserts that createIntent returned an Intent, so a null result throws
        // NullPointerException here instead of reaching the caller.
        override fun create(token: String, origin: OrderOrigin?, focus: OrderFocus?, settings: OrderLaunchSettings?): Intent {
            return OrderActivity.createIntent(
                application,
                OrderScreenArgs.ByToken(token, origin, focus, settings),
            )!!
        }
    }

    @JvmStatic
    fun provideApiVersionProvider(appConfigurationRepo: AppConfigurationRepo): ApiVersionProvider {
        return object : ApiVersionProvider {
            /**
             * The config name is lowercased before matching, so "V2" maps to V2, while an
             * unrecognised value such as "v3" falls to DEFAULT.
             */
            override fun getApiVersion(): ApiVersion =
                when (appConfigurationRepo.getConfig().getApiVersionName().lowercase()) {
                    "v1" -> ApiVersion.V1
                    "v2" -> ApiVersion.V2
                    else -> ApiVersion.DEFAULT
                }
        }
    }

    @JvmStatic
    fun providePhoneFormatsProvider(appConfigurationRepo: AppConfigurationRepo): PhoneFormatsProvider {
        // A TypeToken keeps the generic List<PhoneFormatJson> type past erasure so Gson builds
        // PhoneFormatJson elements rather than untyped maps.
        val phoneFormatsType = object : TypeToken<List<PhoneFormatJson>>() {}.type
        val gson = Gson()

        // Reads and parses the config string on every provider call, with no caching, so a changed
        // config is picked up on the next call.
        fun parsePhoneFormats(): List<PhoneFormat> {
            val raw = appConfigurationRepo.getConfig().getPhoneFormats()
            if (raw.isEmpty()) return emptyList()
            
            // Malformed JSON falls back to an empty list
            return runCatching {
                val json = gson.fromJson<List<PhoneFormatJson>>(raw, phoneFormatsType)
                // All the mapping runs inside runCatching, so an exception from any single entry
                // discards the whole list and returns empty, not just that entry.
                json.map { item -> 
                    PhoneFormat(
                        CountryCode(item.countryCode),
                        item.names.mapKeys { (loc) ->
                            LanguageCode(loc)
                        },
                        item.phoneCode,
                        item.priority,
                    )
                }
            }.getOrNull() ?: emptyList()
        }
        
        return PhoneFormatsProvider {
            parsePhoneFormats()
        }
    }

    @JvmStatic
    fun provideBrowserIntentFactory(application: Application): BrowserIntentFactory =
        BrowserIntentFactory { url ->
            BrowserActivity.createIntent(application, url)
        }

    @JvmStatic
    fun provideNavHostActionFactory(application: Application): NavHostActionIntentFactory =
        object : NavHostActionIntentFactory {
            override fun create(action: ScreenAction, data: Any?): Intent {
                // The `as?` cast turns data that is not an ActionPayload, including null, into a
                // null payload instead of throwing.
                return NavHostActivity.launcher.createIntent(application, NavHostArgs.Action(action, data as? ActionPayload))
            }
        }

    @JvmStatic
    fun provideNavHostUrlFactory(application: Application): NavHostUrlIntentFactory =
        NavHostUrlIntentFactory {
            // The lambda's single argument is used as the url of a WebPage destination.
            NavHostActivity.launcher.createIntent(application, NavHostArgs.WebPage(WebViewParams(url = it)))
        }

    @JvmStatic
    fun provideFlagChecker(
        appConfigurationRepo: AppConfigurationRepo,
        appEnvironmentRepository: AppEnvironmentRepository,
    ): FeatureFlag = object : FeatureFlag {
        // The flag is read from the current config on each call rather than captured when the
        // provider is created.
        override fun isEnabled(): Boolean =
            appConfigurationRepo.getConfig().isFlagEnabled()
    }

    @JvmStatic
    fun provideRestartSearchIntentFactory(): RestartSearchIntentFactory = RestartSearchIntentFactory { context, query, options ->
        Intent(context, MainActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the
            // activities above it cleared and receives this intent through onNewIntent instead of
            // being recreated.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // MainActivity can tell this request apart by its custom action, and it reads the
            // values from the "query" and "options" extras.
            action = "kupi.intent.action.restart_search"
            putExtra("query", query)
            putExtra("options", options)
        }
    }
}
