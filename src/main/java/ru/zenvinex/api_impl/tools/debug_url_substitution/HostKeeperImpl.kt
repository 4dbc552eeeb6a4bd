/*
 * Supplies, through HostReplacements, the list of service hosts that can be redirected for
 * debugging. Each Host pairs a service label with two values: the default host URL taken from the
 * AppModules config, and the override stored for that same label in the debug config.
 * findUrlInDebugConfig looks up that override.
 */
package ru.zenvinex.api_impl.tools.debug_url_substitution

import net.selberex.Host
import net.selberex.HostReplacements
import app.provider.DebugConfigSource
import app.settings2.AppModules

/**
 * isBuildInternal is fixed at construction. An instance built with false therefore always returns
 * an empty list and never reads debugConfigRepo or baseUrlConfig.
 */
internal class HostKeeperImpl(
    private val debugConfigRepo: DebugConfigSource,
    private val isBuildInternal: Boolean,
    private val baseUrlConfig: AppModules
) : HostReplacements {

    /**
     * Looks the label up in the map returned by getHeaders. A label with no stored entry, or with
     * a null value, yields an empty string instead of null, so every Host gets a non-null third
     * argument.
     */
    private fun findUrlInDebugConfig(request: String): String {
        return debugConfigRepo.getHeaders()[request].orEmpty()
    }

    // Host substitution is only offered in internal builds
    override fun getHostReplacements() =
        if (isBuildInternal) {
            // Each display name doubles as the debug-config key, so renaming a label loses any
            // override already saved under the old name. Auth, Booking Pushes, Social Networks,
            // GalveNor, File Attachments, Account, Cyrovia and Config all default to the
            // booking API host but keep separate keys, so each can be redirected on its own. The
            // list and the stored URLs are read on every call.
            listOf(
                Host(
                    "Booking and Payment",
                    baseUrlConfig.bookingApi.hostUrl,
                    findUrlInDebugConfig("Booking and Payment")
                ),
                Host(
                    "Price map",
                    baseUrlConfig.priceMap.hostUrl,
                    findUrlInDebugConfig("Price map")
                ),
                Host(
                    "Low price calendar (LPC)",
                    baseUrlConfig.lpc.hostUrl,
                    findUrlInDebugConfig("Low price calendar (LPC)")
                ),
                Host(
                    "New Search",
                    baseUrlConfig.search.hostUrl,
                    findUrlInDebugConfig("New Search")
                ),
                Host(
                    "Auth",
                    baseUrlConfig.bookingApi.hostUrl,
                    findUrlInDebugConfig("Auth")
                ),
                Host(
                    "Price Subscription",
                    baseUrlConfig.priceSubscriptions.hostUrl,
                    findUrlInDebugConfig("Price Subscription")
                ),
                Host(
                    "Booking Pushes",
                    baseUrlConfig.bookingApi.hostUrl,
                    findUrlInDebugConfig("Booking Pushes")
                ),
                Host(
                    "Pdf Loading",
                    baseUrlConfig.pdf.hostUrl,
                    findUrlInDebugConfig("Pdf Loading")
                ),
                Host(
                    "Social Networks",
                    baseUrlConfig.bookingApi.hostUrl,
                    findUrlInDebugConfig("Social Networks")
                ),
                Host(
                    "Analytics",
                    baseUrlConfig.analytics.hostUrl,
                    findUrlInDebugConfig("Analytics")
                ),
                Host(
                    "Static Text",
                    baseUrlConfig.texts.hostUrl,
                    findUrlInDebugConfig("Static Text")
                ),
                Host(
                    "Geo",
                    baseUrlConfig.geo.hostUrl,
                    findUrlInDebugConfig("Geo")
                ),
                Host(
                    "GalveNor",
                    baseUrlConfig.bookingApi.hostUrl,
                    findUrlInDebugConfig("GalveNor")
                ),
                Host(
                    "File Attachments",
                    baseUrlConfig.bookingApi.hostUrl,
                    findUrlInDebugConfig("File Attachments")
                ),
                Host(
                    "Account",
                    baseUrlConfig.bookingApi.hostUrl,
                    findUrlInDebugConfig("Account")
                ),
                Host(
                    "Cyrovia",
                    baseUrlConfig.bookingApi.hostUrl,
                    findUrlInDebugConfig("Cyrovia")
                ),
                Host(
                    "Seat Picker",
                    baseUrlConfig.calreNia.hostUrl,
                    findUrlInDebugConfig("Seat Picker")
                ),
                Host(
                    "Railway map",
                    baseUrlConfig.briroLixMap.hostUrl,
                    findUrlInDebugConfig("Railway map")
                ),
                Host(
                    "Go services",
                    baseUrlConfig.goServices.hostUrl,
                    findUrlInDebugConfig("Go services")
                ),
                Host(
                    "Config",
                    baseUrlConfig.bookingApi.hostUrl,
                    findUrlInDebugConfig("Config")
                )
            )
        } else emptyList()

}
