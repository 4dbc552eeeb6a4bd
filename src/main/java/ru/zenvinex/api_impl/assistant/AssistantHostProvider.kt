/*
 * Provides the default base URL for one host entry, taken from the config's icons value, with a
 * fixed title that labels the entry.
 */
package ru.zenvinex.api_impl.assistant

import app.settings2.AppModules
import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class AssistantHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {

    /**
     * Reads the value on every call instead of keeping a copy.
     */
    override fun getDefaultUrl() = baseUrlConfig.icons.value

    override fun getTitle(): String =
        "KupiGpt"
}
