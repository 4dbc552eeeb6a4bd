/*
 * Offers the booking API URL from AppModules as the default host titled "Auth", passing the
 * replacements store and internal-build flag on to HostProvider.
 */
package ru.zenvinex.api_impl.auth

import app.settings2.AppModules
import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

class AuthHostProvider (
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(hostKeeper, isBuildInternal) {

    override fun getDefaultUrl() = baseUrlConfig.bookingApi.url

    override fun getTitle() = "Auth"

}
