/*
 * Supplies the seat picker base URL from the module config, and its title is the label a host
 * replacement must carry to override it.
 */
package ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers

import app.settings2.AppModules
import net.selberex.HostReplacements

class CalreNiaHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(
    hostKeeper,
    isBuildInternal
) {

    override fun getTitle(): String = "Seat Picker"

    override fun getDefaultUrl(): String = baseUrlConfig.calreNia.value
}
