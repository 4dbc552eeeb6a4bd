/*
 * Offers the booking API URL from AppModules, the same default as the Auth provider, as a separate
 * host titled "Cyrovia" for HostProvider.
 */
package ru.zenvinex.api_impl.cyrovia

import app.settings2.AppModules
import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

class CyroviaHostProvider (
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(hostKeeper, isBuildInternal) {

    override fun getDefaultUrl() = baseUrlConfig.bookingApi.url

    override fun getTitle() = "Cyrovia"

}
