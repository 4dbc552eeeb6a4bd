/*
 * Declares the eight collaborators the rate-app component needs. A companion extension turns any
 * implementation of them into a RateAppComponent by passing it to
 * ComponentProvider.createComponent.
 */
package app.rateapp

import android.app.Application
import api.contract.AppConfiguration2
import app.callbacks.FilterListener
import app.di6.ComponentProvider
import app.localization2.LocalizationSettingProvider
import app.review.RateAppConfig
import appinfo.AppInfo
import net.selberex.HostConfig
import network.client.ApiClientFactory

interface RateAppDependencies {

    fun getBaseUrlProvider(): HostConfig

    fun getRateAppAccountProvider(): RateAppConfig

    fun getInAppReviewAnalytics(): FilterListener

    fun getLocalizationStateUseCase(): LocalizationSettingProvider

    fun getAppConfigurationRepo(): AppConfiguration2

    fun retrofit(): ApiClientFactory

    fun getEnvironment(): AppInfo

    fun getApplication(): Application
}

/**
 * Internal to the module, so outside callers reach it through RateAppComponentFactory; deps goes
 * to ComponentProvider unchanged.
 */
internal fun RateAppComponent.Companion.createRateAppComponent(
    deps: RateAppDependencies,
): RateAppComponent {
    return ComponentProvider.createComponent(deps)
}
