/*
 * Creates the static-texts feature component through StaticTextsComponentFactory. Its
 * navigationApi is exposed as the RemoteConfigSource binding, so provideStaticTexts needs the
 * component from provideStaticTextsComponent.
 */
package app.di11

import app.configsource.RemoteConfigSource
import app.localization2.LocalizationSettingProvider
import appinfo.AppInfo
import featureapi.FeatureApi
import net.selberex.HostConfig
import network.client.ApiClientFactory
import statictexts.StaticTextsComponentFactory
import brand.GetBrandUseCase

object StaticTextsModuleProvider {

    @JvmStatic
    fun provideStaticTexts(staticTextsComponent: FeatureApi): RemoteConfigSource {
        return staticTextsComponent.navigationApi
    }

    @JvmStatic
    fun provideStaticTextsComponent(
        retrofit: ApiClientFactory,
        getLocalizationStateUseCase: LocalizationSettingProvider,
        baseUrlProvider: HostConfig,
        appEnvironmentRepository: AppInfo,
        getBrandUseCase: GetBrandUseCase,
    ): FeatureApi {
        // provideBaseUrl is called once here and its result is passed as a value, so the base URL
        // is fixed when the component is created.
        return StaticTextsComponentFactory.create(
            retrofitBuilder = retrofit,
            baseUrl = baseUrlProvider.provideBaseUrl(),
            getLocalizationStateUseCase = getLocalizationStateUseCase,
            appEnvironmentRepository = appEnvironmentRepository,
            getBrandUseCase = getBrandUseCase,
        )
    }
}
