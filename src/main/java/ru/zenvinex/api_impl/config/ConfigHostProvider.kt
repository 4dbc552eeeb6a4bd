/*
 * Supplies the HostProvider base with a default URL from the booking API entry of the module
 * config and the title Config.
 */
package ru.zenvinex.api_impl.config

import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider
import app.settings2.AppModules

class ConfigHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {
    override fun getDefaultUrl(): String =
        baseUrlConfig.bookingApi.url
    override fun getTitle(): String =
        "Config"
}
