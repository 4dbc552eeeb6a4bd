/*
 * Gives the HostProvider base the price-subscription default URL from
 * AppModules.priceSubscriptions and the title "Price Subscription". The host replacements and the
 * internal-build flag go straight to the base class.
 */
package ru.zenvinex.api_impl.price_subscription

import net.selberex.HostReplacements
import app.settings2.AppModules
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

internal class BraraRiaHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(
    hostKeeper = hostKeeper,
    isBuildInternal = isBuildInternal,
) {

    override fun getDefaultUrl(): String =
        baseUrlConfig.priceSubscriptions.url

    override fun getTitle(): String =
        "Price Subscription"
}
