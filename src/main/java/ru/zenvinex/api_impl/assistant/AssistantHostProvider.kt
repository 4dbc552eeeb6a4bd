package ru.zenvinex.api_impl.assistant

import ik0.b_2
import q41.c_2
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class AssistantHostProvider(
    private val baseUrlConfig: b_2,
    hostKeeper: c_2,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {

    /**
     * Getter re-reads the config on every access instead of caching one value.
     */
    override fun getDefaultUrl() = baseUrlConfig.h().a()

    override fun getTitle(): String =
        "KupiGpt"
}
