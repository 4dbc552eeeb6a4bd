/*
 * Host provider titled "GalveNor" whose default URL comes from AppModules.bookingApi; the host
 * replacements and internal-build flag pass unchanged to HostProvider.
 */
package ru.zenvinex.api_impl.galvenor

import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider
import app.settings2.AppModules

class GalvenorHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {
    override fun getTitle(): String =
        "GalveNor"

    override fun getDefaultUrl(): String =
        baseUrlConfig.bookingApi.url
}
