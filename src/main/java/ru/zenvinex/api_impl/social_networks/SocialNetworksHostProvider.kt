/*
 * Supplies the social-networks entry to the HostProvider base, titled "Social Networks". Its
 * default URL is read on each call from the bookingApi section of AppModules.
 */
package ru.zenvinex.api_impl.social_networks

import net.selberex.HostReplacements
import app.settings2.AppModules
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class SocialNetworksHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(hostKeeper, isBuildInternal) {

    override fun getDefaultUrl(): String = baseUrlConfig.bookingApi.url

    override fun getTitle(): String = "Social Networks"
}
