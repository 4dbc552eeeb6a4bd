package ru.zenvinex.api_impl.config

import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider
import app.settings2.AppModules

class ConfigHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {
    /**
     * The getter re-reads bookingApi on every access, so the default URL follows the current
     * config.
     */
    override val defaultUrl: String
        get() = baseUrlConfig.bookingApi.url
    override val title: String
        get() = "Config"
}
