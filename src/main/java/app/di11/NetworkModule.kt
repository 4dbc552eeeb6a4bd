/*
 * Wires the HTTP stack and the API services built on it. The data path runs from createInterceptor
 * and createHostKeeper into createClient. createRetrofit then joins that client with the Gson from
 * createGson into one ApiClientFactory. Every service factory below takes that ApiClientFactory
 * together with a HostConfig. The config service also needs the two mappers built by
 * createConfigParamsMapper and createConfigRequestMapper.
 */
package app.di11

import android.content.Context
import network.BaseNetworkMonitor
import app.core.NetworkState
import app.provider.DebugConfigSource
import app.brand.GetBrandUseCase
import app.localization2.LocalizationSettingProvider
import app.settings2.AppModules
import appinfo.AppInfo
import com.google.gson.Gson
import net.selberex.HostConfig
import net.selberex.HostReplacements
import network.client.ApiClientFactory
import okhttp3.OkHttpClient as HttpClient
import app.account.api.GsonProvider
import app.account.api2.AccountService
import app.account.api2.AuthService
import app.account.api2.EventService
import app.account.api2.FileAttachmentService
import app.account.api2.PdfService
import app.account.api2.PushTokenService
import app.account.api2.SearchDataSource
import app.provider.RemoteConfigDataSource
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToParamsMapMapper
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToParamsMapMapperImpl
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToRequestMapper
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToRequestMapperImpl
import ru.zenvinex.api_impl.price_subscription.BraraRiaDataSourceImpl
import ru.zenvinex.api_impl.tools.ApiImplFactory
import ru.zenvinex.api_impl.tools.debug_url_substitution.HostKeeperImpl
import ru.zenvinex.api_impl.tools.interceptor.ZenvinexInterceptor

object NetworkModule {

    /**
     * A const val, so the string is fixed at compile time and can be used where Kotlin requires a
     * constant, such as annotation arguments.
     */
    const val ZENVINEX_CONFIG_DATA_SOURCE = "ZenvinexConfigDataSource"

    @JvmStatic
    fun createClient(
        context: Context,
        interceptor: ZenvinexInterceptor,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: AppInfo,
    ): HttpClient {
        // The host-replacer interceptor is passed as a lambda rather than built here.
        // ApiImplFactory.createClient controls when, and whether, it is created from hostKeeper.
        return ApiImplFactory.createClient(
            context,
            appEnvironmentRepository.isTablet,
            interceptor,
            {
                ApiImplFactory.createHostReplacerInterceptor(hostKeeper)
            },
        )
    }

    @JvmStatic
    fun createConnectivityMonitor(context: Context): NetworkState =
        BaseNetworkMonitor.create(context)

    @JvmStatic
    fun createGson(): Gson {
        // Besides returning the instance, this stores it in the global GsonProvider.gson. Until
        // this runs that global is not set by this module, and each later call replaces it with a
        // new Gson.
        return ApiImplFactory.createBaseGson().also { GsonProvider.gson = it }
    }

    @JvmStatic
    fun createHostKeeper(
        debugConfigRepo: DebugConfigSource,
        appEnvironmentRepository: AppInfo,
        baseUrlConfig: AppModules,
    ): HostReplacements {
        // The host keeper reads debugConfigRepo and baseUrlConfig. The same HostReplacements is
        // also handed to createClient, so the client and the debug panel share one set of host
        // substitutions.
        return HostKeeperImpl(
            debugConfigRepo,
            appEnvironmentRepository.isTablet,
            baseUrlConfig,
        )
    }

    @JvmStatic
    fun createInterceptor(
        environment: AppInfo,
        getBrandUseCase: GetBrandUseCase,
    ): ZenvinexInterceptor {
        return ZenvinexInterceptor(
            environment,
            getBrandUseCase,
        )
    }

    @JvmStatic
    fun createAccountService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
    ): AccountService =
        ApiImplFactory.createAccountService(retrofit, baseUrlProvider)

    @JvmStatic
    fun createAnalyticsService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
    ): EventService =
        ApiImplFactory.createAnalyticsService(retrofit, baseUrlProvider)

    @JvmStatic
    fun createAuthService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
        getLocalizationStateUseCase: LocalizationSettingProvider,
    ): AuthService =
        ApiImplFactory.createAuthService(retrofit, baseUrlProvider, getLocalizationStateUseCase)

    @JvmStatic
    fun createBookingPushesService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
        appEnvironmentRepository: AppInfo,
    ): PushTokenService =
        ApiImplFactory.createBookingPushesService(retrofit, baseUrlProvider, appEnvironmentRepository)

    /**
     * The response-to-request mapper and the response-to-params mapper are separate objects, made
     * by createConfigRequestMapper and createConfigParamsMapper.
     */
    @JvmStatic
    fun createConfigService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
        configResponseToRequestMapper: ConfigResponseToRequestMapper,
        configResponseToParamsMapMapper: ConfigResponseToParamsMapMapper,
    ): RemoteConfigDataSource =
        ApiImplFactory.createConfigService(retrofit, baseUrlProvider, configResponseToRequestMapper, configResponseToParamsMapMapper)

    @JvmStatic
    fun createConfigParamsMapper(): ConfigResponseToParamsMapMapper =
        ConfigResponseToParamsMapMapperImpl()

    @JvmStatic
    fun createConfigRequestMapper(): ConfigResponseToRequestMapper =
        ConfigResponseToRequestMapperImpl()

    @JvmStatic
    fun createFileAttachmentsService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
    ): FileAttachmentService =
        ApiImplFactory.createFileAttachmentsService(retrofit, baseUrlProvider)

    @JvmStatic
    fun createPdfLoadingService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
    ): PdfService =
        ApiImplFactory.createPdfLoadingService(retrofit, baseUrlProvider)

    /**
     * Returns the implementation type, so anything bound to this depends on
     * BraraRiaDataSourceImpl directly rather than on an interface.
     */
    @JvmStatic
    fun createBraraRiaService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
    ): BraraRiaDataSourceImpl =
        ApiImplFactory.createBraraRiaService(retrofit, baseUrlProvider)

    @JvmStatic
    fun createSearchService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
    ): SearchDataSource =
        ApiImplFactory.createSearchService(retrofit, baseUrlProvider)

    /**
     * This is where the HTTP client and the Gson instance meet. All the service factories above
     * depend on the ApiClientFactory returned here.
     */
    @JvmStatic
    fun createRetrofit(client: HttpClient, gson: Gson): ApiClientFactory =
        ApiClientFactory(client, gson = gson)
}
