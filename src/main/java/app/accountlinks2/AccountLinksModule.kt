/*
 * Builds an account-links component from separate arguments by wrapping them in an anonymous
 * dependencies object and passing that object to the companion's create extension.
 */
package app.accountlinks2

import android.content.Context
import api.contract.AppConfiguration2
import app.localization2.LocalizationSettingProvider
import appinfo.AppInfo
import net.selberex.HostConfig
import network.client.ApiClientFactory

object AccountLinksModule {

    fun createComponent(
        context: Context,
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
        environment: AppInfo,
        appConfigurationRepo: AppConfiguration2,
        getLocalizationStateUseCase: LocalizationSettingProvider
    ): AccountLinksComponent {
        // Each parameter fills the same-named property, except that appConfigurationRepo becomes
        // appConfigRepo and getLocalizationStateUseCase becomes localizationState.
        return AccountLinksComponent.create(object : AccountLinksDeps {
            override val context = context
            override val retrofit = retrofit
            override val baseUrlProvider = baseUrlProvider
            override val environment = environment
            override val appConfigRepo = appConfigurationRepo
            override val localizationState = getLocalizationStateUseCase
        })
    }
}
