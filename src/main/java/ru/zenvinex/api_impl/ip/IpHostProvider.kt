package ru.zenvinex.api_impl.ip

import ik0.b_2
import q41.c_2
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class IpHostProvider(
    private val baseUrlConfig: b_2,
    hostKeeper: c_2,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {

    /**
     * Computed on each read, so later config changes reach this provider too.
     */
    override fun getDefaultUrl() = baseUrlConfig.g().a()

    override fun getTitle(): String =
        "Ip"
}
