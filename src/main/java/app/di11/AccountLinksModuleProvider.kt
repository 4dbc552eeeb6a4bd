/*
 * Builds the account-links feature component. It hands the API client factory, host configuration,
 * app info, app configuration and localization provider unchanged to
 * AccountLinksModule.createComponent.
 */
package app.di11

import android.content.Context
import api.contract.AppConfiguration2
import app.accountlinks2.AccountLinksComponent
import app.accountlinks2.AccountLinksModule
import app.localization2.LocalizationSettingProvider
import appinfo.AppInfo
import net.selberex.HostConfig
import network.client.ApiClientFactory

object AccountLinksModuleProvider {

    @JvmStatic
    fun provideAccountLinksComponent(
        context: Context,
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
        environment: AppInfo,
        appConfigurationRepo: AppConfiguration2,
        getLocalizationStateUseCase: LocalizationSettingProvider,
    ): AccountLinksComponent {
        // Named arguments keep each dependency bound to its matching parameter. Nothing is cached
        // here, so each call returns whatever createComponent builds.
        return AccountLinksModule.createComponent(
            context = context,
            retrofit = retrofit,
            baseUrlProvider = baseUrlProvider,
            environment = environment,
            appConfigurationRepo = appConfigurationRepo,
            getLocalizationStateUseCase = getLocalizationStateUseCase,
        )
    }
}
