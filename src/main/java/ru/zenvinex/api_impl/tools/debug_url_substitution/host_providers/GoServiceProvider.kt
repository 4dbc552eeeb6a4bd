/*
 * Supplies the Go services base URL from the module config, with the title a host replacement must
 * match on internal builds.
 */
package ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers

import app.settings2.AppModules
import net.selberex.HostReplacements

class GoServiceProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(
    hostKeeper,
    isBuildInternal
) {

    override fun getTitle(): String = "Go services"

    override fun getDefaultUrl(): String = baseUrlConfig.goServices.value
}
