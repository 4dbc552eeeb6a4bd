/*
 * Offers the analytics URL from AppModules as the default host titled "Analytics", passing the
 * replacements store and internal-build flag on to HostProvider.
 */
package ru.zenvinex.api_impl.analytics

import app.settings2.AppModules
import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

class AnalyticsHostProvider (
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(hostKeeper, isBuildInternal) {

    override fun getDefaultUrl() = baseUrlConfig.analytics.url

    override fun getTitle() = "Analytics"

}
