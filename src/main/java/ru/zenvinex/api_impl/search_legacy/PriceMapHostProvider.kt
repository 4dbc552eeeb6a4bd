/*
 * Supplies the price-map entry to the HostProvider base. getDefaultUrl reads the priceMap section
 * of AppModules on each call, and getTitle labels the entry "Price map".
 */
package ru.zenvinex.api_impl.search_legacy

import net.selberex.HostReplacements
import app.settings2.AppModules
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class PriceMapHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(hostKeeper, isBuildInternal) {

    override fun getDefaultUrl(): String = baseUrlConfig.priceMap.url

    override fun getTitle(): String = "Price map"
}
