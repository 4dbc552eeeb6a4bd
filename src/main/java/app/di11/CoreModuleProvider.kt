/*
 * Provider functions for core app services: advertising id source, airline repository, app
 * environment info, country codes, API mapper, token source and a system id resolver.
 * provideAppEnvironment takes an AdvertisingIdSource like the one from provideDataSource. It
 * merges build metadata from AppConfig with device values from android.os.Build.
 */
package app.di11

import android.content.Context
import android.os.Build
import airline2.AirlineRepository
import airlines.AirlinesRepo
import app.localization2.LocalizationSettingProvider
import app.payment4.PaymentMethodNames
import app.resources.StringResourceIds
import app.roaming.RoamingOrders
import app.account.api2.SearchDataSource
import app.countries.CountryCodeRepository
import app.countries.CountryCodeRepositoryImpl
import app.dtd.SystemIdResolver
import app.suggests.data.SuggestComponent
import appinfo.AppInfo
import app.AppConfig
import device.info.AdvertisingIdSource
import device.info.PlayAdvertisingIdSource
import logging.AppLog
import auth.token.TokenRepository
import firebase.token.FirebaseTokenProvider
import mappingimpl.ApiMapperImpl
import responsemapping.ApiResponseMapper
import resources.Resources2
import mapping.ApiMapper

object CoreModuleProvider {

    @JvmStatic
    fun provideDataSource(
        context: Context,
    ): AdvertisingIdSource = PlayAdvertisingIdSource(context)

    /**
     * Arguments are passed by position to AirlineRepository, so their order must match its
     * constructor.
     */
    @JvmStatic
    fun provideLanguageRepository(
        localStorage: SuggestComponent,
        getLocalizationStateUseCase: LocalizationSettingProvider,
        resourceProvider: Resources2,
    ): AirlinesRepo = AirlineRepository(
        localStorage,
        getLocalizationStateUseCase,
        resourceProvider,
    )

    /**
     * Application id, version, flavor and brand come from AppConfig. OS release, manufacturer and
     * model are read from android.os.Build at call time. buildInternal is true when the build type
     * reports isNonRelease. fcmSenderId is the string resource StringResourceIds.fallbackUrl
     * resolved through the given context.
     */
    @JvmStatic
    fun provideAppEnvironment(
        context: Context,
        log: AppLog,
        dataSource: AdvertisingIdSource,
        applicationInfo: AppConfig,
    ): AppInfo = device.info.AppConfig(
        context = context,
        logger = log,
        advertisingIdSource = dataSource,
        applicationId = applicationInfo.applicationId,
        versionCode = applicationInfo.versionCode,
        versionName = applicationInfo.versionName,
        osRelease = Build.VERSION.RELEASE,
        deviceVendor = Build.MANUFACTURER,
        model = Build.MODEL,
        fcmSenderId = context.getString(StringResourceIds.fallbackUrl),
        buildInternal = applicationInfo.buildType.isNonRelease,
        flavor = applicationInfo.flavor,
        brand = applicationInfo.appBrand,
    )

    @JvmStatic
    fun provideStorageRepository(
        localStorage: SuggestComponent,
    ): CountryCodeRepository = CountryCodeRepositoryImpl(
        localStorage = localStorage,
    )

    /**
     * Also positional: the search data source goes first, then the response mapper.
     */
    @JvmStatic
    fun provideApiMapper(
        api: SearchDataSource,
        mapper: ApiResponseMapper,
    ): ApiMapper = ApiMapperImpl(api, mapper)

    @JvmStatic
    fun provideContextHelper(
        context: Context,
    ): TokenRepository = FirebaseTokenProvider(context)

    fun createSettingsStore(
        context: Context,
        settings: RoamingOrders,
    ): SystemIdResolver {
        // Returns a PaymentMethodNames built from the context and roaming settings, typed as
        // SystemIdResolver.
        return PaymentMethodNames(context, settings)
    }
}
