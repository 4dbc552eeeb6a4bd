/*
 * Supplies the search base URL from the module config, under the title a host replacement must
 * match to override it on internal builds.
 */
package ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers

import app.settings2.AppModules
import net.selberex.HostReplacements

class NewSearchHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(
    hostKeeper,
    isBuildInternal
) {

    override fun getTitle(): String = "New Search"

    override fun getDefaultUrl(): String = baseUrlConfig.search.value
}
