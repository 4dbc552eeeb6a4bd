/*
 * Host provider titled "Pdf Loading" whose default URL comes from AppModules.pdf; the host
 * replacements and internal-build flag pass unchanged to HostProvider.
 */
package ru.zenvinex.api_impl.pdf

import net.selberex.HostReplacements
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider
import app.settings2.AppModules

class PdfLoadingHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {
    override fun getTitle(): String =
        "Pdf Loading"

    override fun getDefaultUrl(): String =
        baseUrlConfig.pdf.url
}
