/*
 * Builds a MetricsComponent from a MetricsModule that holds the five given inputs. The component
 * is then wrapped in an anonymous FeatureApi whose navigationApi is the component's
 * remoteConfigSource.
 */
package statictexts

import app.localization2.LocalizationSettingProvider
import app.metrics.di.MetricsComponent
import app.settings2.NonEmptyString
import appinfo.AppInfo
import brand.GetBrandUseCase
import featureapi.FeatureApi
import metrics.MetricsModule
import network.client.ApiClientFactory

object StaticTextsComponentFactory {
    fun create(
        retrofitBuilder: ApiClientFactory,
        baseUrl: NonEmptyString,
        getLocalizationStateUseCase: LocalizationSettingProvider,
        appEnvironmentRepository: AppInfo,
        getBrandUseCase: GetBrandUseCase,
    ): FeatureApi {
        val component = MetricsComponent.create().create(
            MetricsModule(retrofitBuilder, baseUrl, getLocalizationStateUseCase, appEnvironmentRepository, getBrandUseCase),
        )
        // Each call builds a new component, so callers that need one shared source must keep the
        // returned FeatureApi.
        return object : FeatureApi {
            override val navigationApi = component.remoteConfigSource
        }
    }
}
