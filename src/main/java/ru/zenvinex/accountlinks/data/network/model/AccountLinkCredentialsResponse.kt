/*
 * Holds the list of per-platform credential objects parsed from the server response.
 */
package ru.zenvinex.accountlinks.data.network.model

class AccountLinkCredentialsResponse(
    val socialNetworks: List<PlatformCredentialsJson>
)
