/*
 * Host provider titled "Geo" whose default URL comes from AppModules.geo; the host replacements
 * and internal-build flag pass unchanged to HostProvider.
 */
package ru.zenvinex.api_impl.geo

import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider
import app.settings2.AppModules

class GeoHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {
    override fun getTitle(): String =
        "Geo"

    override fun getDefaultUrl(): String =
        baseUrlConfig.geo.url
}
