/*
 * Builds a RateAppComponent from eight caller-supplied collaborators. It wraps them in an
 * anonymous RateAppDependencies and hands that to createRateAppComponent.
 */
package app.rateapp

import android.app.Application
import api.contract.AppConfiguration2
import app.callbacks.FilterListener
import app.localization2.LocalizationSettingProvider
import app.review.RateAppConfig
import appinfo.AppInfo
import net.selberex.HostConfig
import network.client.ApiClientFactory

object RateAppComponentFactory {

    /**
     * Each getter returns the captured argument itself on every call, so nothing is created or
     * cached here and those objects' lifetimes stay with the caller. The parameter named retrofit
     * is an ApiClientFactory and is served through retrofit().
     */
    fun createComponent(
        application: Application,
        appConfigurationRepo: AppConfiguration2,
        inAppReviewAnalytics: FilterListener,
        baseUrlProvider: HostConfig,
        environment: AppInfo,
        rateAppAccountProvider: RateAppConfig,
        retrofit: ApiClientFactory,
        getLocalizationStateUseCase: LocalizationSettingProvider
    ) = RateAppComponent.createRateAppComponent(
        object : RateAppDependencies {
            override fun getBaseUrlProvider(): HostConfig = baseUrlProvider

            override fun getRateAppAccountProvider(): RateAppConfig = rateAppAccountProvider

            override fun getInAppReviewAnalytics(): FilterListener = inAppReviewAnalytics

            override fun getLocalizationStateUseCase(): LocalizationSettingProvider = getLocalizationStateUseCase

            override fun getAppConfigurationRepo(): AppConfiguration2 = appConfigurationRepo

            override fun retrofit(): ApiClientFactory = retrofit

            override fun getEnvironment(): AppInfo = environment

            override fun getApplication(): Application = application
        }
    )
}
