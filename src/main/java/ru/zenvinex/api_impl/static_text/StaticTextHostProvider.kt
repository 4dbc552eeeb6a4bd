/*
 * Supplies the static-text entry to the HostProvider base, titled "Static Text". Its default URL
 * is read on each call from the texts section of AppModules.
 */
package ru.zenvinex.api_impl.static_text

import net.selberex.HostReplacements
import app.settings2.AppModules
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class StaticTextHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(hostKeeper, isBuildInternal) {

    override fun getDefaultUrl(): String = baseUrlConfig.texts.url

    override fun getTitle(): String = "Static Text"
}
