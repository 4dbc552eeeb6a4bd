/*
 * Provides the default base URL for the "Landing" host entry, taken from the config's lpc value;
 * the base class receives the replacements and build flag.
 */
package ru.zenvinex.api_impl.landing

import app.settings2.AppModules
import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class LandingHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {

    /**
     * Reads the value on every call instead of keeping a copy.
     */
    override fun getDefaultUrl() = baseUrlConfig.lpc.value

    override fun getTitle(): String =
        "Landing"
}
