/*
 * Supplies the context, client factory, host config, app info, configuration and localization
 * provider from which the account-links component is built.
 */
package app.accountlinks2

import android.content.Context
import api.contract.AppConfiguration2
import app.localization2.LocalizationSettingProvider
import appinfo.AppInfo
import net.selberex.HostConfig
import network.client.ApiClientFactory

interface AccountLinksDeps {

    val context: Context
    val retrofit: ApiClientFactory
    val baseUrlProvider: HostConfig
    val environment: AppInfo
    val appConfigRepo: AppConfiguration2

    val localizationState: LocalizationSettingProvider
}
