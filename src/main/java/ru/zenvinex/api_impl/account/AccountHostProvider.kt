/*
 * Supplies the account host to HostProvider. The default URL is the bookingApi URL from AppModules
 * and the title is "Account"; the replacement store and build flag go to the base class unchanged.
 */
package ru.zenvinex.api_impl.account

import app.settings2.AppModules
import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class AccountHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(hostKeeper, isBuildInternal) {

    override fun getDefaultUrl() = baseUrlConfig.bookingApi.url

    override fun getTitle() = "Account"

}
