package ru.zenvinex.api_impl.landing

import ik0.b_2
import q41.c_2
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class LandingHostProvider(
    private val baseUrlConfig: b_2,
    hostKeeper: c_2,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {

    /**
     * No backing field: each read goes back to the base URL config.
     */
    override fun getDefaultUrl() = baseUrlConfig.i().a()

    override fun getTitle(): String =
        "Landing"
}
