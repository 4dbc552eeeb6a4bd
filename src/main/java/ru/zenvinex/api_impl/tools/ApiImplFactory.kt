/*
 * Assembles the network layer. createClient builds an OkHttpClient with an ordered interceptor
 * chain, and createBaseGson builds the shared JSON setup. Each create*Service method turns an
 * ApiClientFactory and a HostConfig into a typed API, then wraps that API in a data source.
 * Internal builds add host replacement and traffic logging; other builds get neither and never
 * invoke the host-replacement lambda. Each service method reads the base URL once, when the
 * service is built, and also hands the same HostConfig to the data source.
 */
package ru.zenvinex.api_impl.tools

import android.content.Context
import app.account.api2.AccountService
import app.account.api2.EventService
import app.account.api2.AuthService
import app.account.api2.PushTokenService
import app.account.api2.FileAttachmentService
import app.account.api2.PdfService
import app.account.api2.SearchDataSource
import app.localization2.LocalizationSettingProvider
import app.provider.RemoteConfigDataSource
import appinfo.AppInfo
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.Interceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import net.selberex.HostConfig
import net.selberex.HostReplacements
import network.client.ApiClientFactory
import ru.zenvinex.api.booking.model.searchfare.tariffOptionTypeAdapterFactory
import ru.zenvinex.api_impl.account.AccountApi
import ru.zenvinex.api_impl.account.AccountDataSourceImpl
import ru.zenvinex.api_impl.account.ProfileResponseToRequestMapper
import ru.zenvinex.api_impl.analytics.AnalyticsApi
import ru.zenvinex.api_impl.analytics.AnalyticsDataSourceImpl
import ru.zenvinex.api_impl.auth.AuthDataSourceImpl
import ru.zenvinex.api_impl.auth.AuthNetworkApi
import ru.zenvinex.api_impl.booking_pushes.BookingPushesApi
import ru.zenvinex.api_impl.booking_pushes.BookingPushesDataSourceImpl
import ru.zenvinex.api_impl.config.ConfigNetworkApi
import ru.zenvinex.api_impl.config.RemoteZenvinexConfigDataSourceImpl
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToParamsMapMapper
import ru.zenvinex.api_impl.config.mappers.ConfigResponseToRequestMapper
import ru.zenvinex.api_impl.file_attachments.FileAttachmentsApi
import ru.zenvinex.api_impl.file_attachments.FileAttachmentsDataSourceImpl
import ru.zenvinex.api_impl.pdf.PdfApi
import ru.zenvinex.api_impl.pdf.PdfDataSourceImpl
import ru.zenvinex.api_impl.price_subscription.BraraRiaApi
import ru.zenvinex.api_impl.price_subscription.BraraRiaDataSourceImpl
import ru.zenvinex.api_impl.search_legacy.LegacySearchDataSourceImpl
import ru.zenvinex.api_impl.search_legacy.SearchApi
import ru.zenvinex.api_impl.tools.interceptor.BaseUrlReplaceInterceptor
import ru.zenvinex.api_impl.tools.interceptor.ReadTimeoutHeaderInterceptor
import ru.zenvinex.api_impl.tools.interceptor.RequestMinificationInterceptor
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.ChuckerCollector

/**
 * Stateless holder of factory methods. Nothing is cached, so every call builds a new client, Gson
 * or service.
 */
object ApiImplFactory {

    /**
     * Internal builds pass the host-replacement interceptor before zenvinexInterceptor and the
     * logging ones after it. ReadTimeoutHeaderInterceptor and RequestMinificationInterceptor are
     * always passed last, in every build.
     */
    fun createClient(
        context: Context,
        isBuildInternal: Boolean,
        zenvinexInterceptor: Interceptor,
        hostReplaceInterceptorProvider: () -> Interceptor
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added. In an internal build,
        // the logging interceptors therefore see requests already changed by host replacement and
        // zenvinexInterceptor, but not what the two final interceptors change. Responses pass back
        // through the chain in reverse order. Read and connect timeouts are one minute each; the
        // write timeout keeps OkHttp's default.
        return addLoggingInterceptors(
            client = OkHttpClient
                .Builder()
                // 10 MiB response cache
                .cache(Cache(context.cacheDir, 10485760L))
                .readTimeout(1L, TimeUnit.MINUTES)
                .connectTimeout(1L, TimeUnit.MINUTES)
                .addBaseUrlReplaceInterceptor(isBuildInternal, hostReplaceInterceptorProvider)
                .addInterceptor(zenvinexInterceptor),
            context = context,
            isBuildInternal = isBuildInternal
        )
            .addInterceptor(ReadTimeoutHeaderInterceptor())
            .addInterceptor(RequestMinificationInterceptor())
            .build()
    }

    /**
     * Adds host replacement only for internal builds. Because a lambda is taken, the interceptor
     * is never constructed otherwise. The same builder is returned either way, so the call chain
     * continues.
     */
    private fun OkHttpClient.Builder.addBaseUrlReplaceInterceptor(
        isBuildInternal: Boolean,
        hostReplaceInterceptorProvider: () -> Interceptor
    ): OkHttpClient.Builder {
        return if (isBuildInternal) {
            addInterceptor(hostReplaceInterceptorProvider())
        } else {
            this
        }
    }

    /**
     * Internal builds get body-level logging plus a Chucker recorder; other builds get the builder
     * back unchanged. BODY level logs headers and full bodies. alwaysReadResponseBody makes
     * Chucker read response bodies even when the caller does not consume them, and createShortcut
     * adds a launcher shortcut to its screen.
     */
    private fun addLoggingInterceptors(
        client: OkHttpClient.Builder,
        context: Context,
        isBuildInternal: Boolean
    ): OkHttpClient.Builder {
        return if (isBuildInternal) {
            client
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                .addInterceptor(ChuckerInterceptor
                    .Builder(context)
                    .collector(ChuckerCollector(context))
                    .alwaysReadResponseBody(true)
                    .createShortcut(true)
                    .build()
                )
        } else {
            client
        }
    }

    /**
     * Shared Gson setup. camelCase fields map to snake_case keys, e.g. returnDates becomes
     * return_dates. Dates use a fixed pattern whose Z is a numeric zone offset such as +0300, and
     * pretty printing adds whitespace to output. The registered tariff factory is consulted before
     * Gson's reflective adapters for the types it handles.
     */
    fun createBaseGson() =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapterFactory(tariffOptionTypeAdapterFactory)
            .setPrettyPrinting()
            .create()

    /**
     * Every create*Service method below follows this pattern: provideBaseUrl is called once here
     * to build the typed API, and the data source also receives baseUrlProvider.
     */
    fun createPdfLoadingService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig
    ): PdfService = PdfDataSourceImpl(
        retrofit.create(baseUrlProvider.provideBaseUrl()).create(PdfApi::class.java),
        baseUrlProvider
    )

    /**
     * The localization provider is passed as the third argument, after the API and the HostConfig.
     */
    fun createAuthService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
        getLocalizationStateUseCase: LocalizationSettingProvider
    ): AuthService = AuthDataSourceImpl(
        retrofit.create(baseUrlProvider.provideBaseUrl()).create(AuthNetworkApi::class.java),
        baseUrlProvider,
        getLocalizationStateUseCase
    )

    fun createAnalyticsService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig
    ): EventService = AnalyticsDataSourceImpl(
        retrofit.create(baseUrlProvider.provideBaseUrl()).create(AnalyticsApi::class.java),
        baseUrlProvider
    )

    /**
     * appEnvironmentRepository is passed through untouched as the data source's third argument.
     */
    fun createBookingPushesService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
        appEnvironmentRepository: AppInfo
    ): PushTokenService = BookingPushesDataSourceImpl(
        retrofit.create(baseUrlProvider.provideBaseUrl()).create(BookingPushesApi::class.java),
        baseUrlProvider,
        appEnvironmentRepository
    )

    fun createFileAttachmentsService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig
    ): FileAttachmentService = FileAttachmentsDataSourceImpl(
        retrofit.create(baseUrlProvider.provideBaseUrl()).create(FileAttachmentsApi::class.java),
        baseUrlProvider
    )

    /**
     * A new ProfileResponseToRequestMapper is created on each call. createConfigService, by
     * contrast, takes both of its mappers from the caller.
     */
    fun createAccountService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig
    ): AccountService = AccountDataSourceImpl(
        retrofit.create(baseUrlProvider.provideBaseUrl()).create(AccountApi::class.java),
        baseUrlProvider,
        ProfileResponseToRequestMapper()
    )

    /**
     * The two injected mappers are passed in order: the request mapper first, then the params-map
     * mapper.
     */
    fun createConfigService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
        configResponseToRequestMapper: ConfigResponseToRequestMapper,
        configResponseToParamsMapMapper: ConfigResponseToParamsMapMapper
    ): RemoteConfigDataSource = RemoteZenvinexConfigDataSourceImpl(
        retrofit.create(baseUrlProvider.provideBaseUrl()).create(ConfigNetworkApi::class.java),
        baseUrlProvider,
        configResponseToRequestMapper,
        configResponseToParamsMapMapper
    )

    @Suppress("Deprecation")
    fun createSearchService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig
    ): SearchDataSource = LegacySearchDataSourceImpl(
        retrofit.create(baseUrlProvider.provideBaseUrl()).create(SearchApi::class.java),
        baseUrlProvider
    )

    /**
     * Returns the concrete class rather than an interface, so callers depend on
     * BraraRiaDataSourceImpl directly.
     */
    @Suppress("Deprecation")
    fun createBraraRiaService(
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig
    ): BraraRiaDataSourceImpl = BraraRiaDataSourceImpl(
        retrofit.create(baseUrlProvider.provideBaseUrl()).create(BraraRiaApi::class.java),
        baseUrlProvider
    )

    /**
     * Wraps the given HostReplacements. The result fits createClient's
     * hostReplaceInterceptorProvider, which invokes its provider only for internal builds.
     */
    fun createHostReplacerInterceptor(hostKeeper: HostReplacements): Interceptor =
        BaseUrlReplaceInterceptor(hostKeeper)
}
