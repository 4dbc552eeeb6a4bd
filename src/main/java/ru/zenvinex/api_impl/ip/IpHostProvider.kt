/*
 * Provides the default base URL for the "Ip" host entry, taken from the config's goServices value;
 * the base class receives the replacements and build flag.
 */
package ru.zenvinex.api_impl.ip

import app.settings2.AppModules
import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class IpHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {

    /**
     * Reads the value on every call instead of keeping a copy.
     */
    override fun getDefaultUrl() = baseUrlConfig.goServices.value

    override fun getTitle(): String =
        "Ip"
}
