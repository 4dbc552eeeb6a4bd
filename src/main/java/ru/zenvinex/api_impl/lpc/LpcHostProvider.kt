/*
 * Host provider titled "Low price calendar (LPC)" whose default URL comes from AppModules.lpc; the
 * host replacements and internal-build flag pass unchanged to HostProvider.
 */
package ru.zenvinex.api_impl.lpc

import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider
import app.settings2.AppModules

class LpcHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {
    override fun getTitle(): String =
        "Low price calendar (LPC)"

    override fun getDefaultUrl(): String =
        baseUrlConfig.lpc.url
}
