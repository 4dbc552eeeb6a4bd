/*
 * Shared base for social network authorization requests on top of BaseAccountRequest; subclasses
 * supply every field, while cookiePolicyAccept is fixed to true for all.
 */
package ru.zenvinex.accountlinks.data.network.model.social

import ru.zenvinex.api.account.model.BaseAccountRequest

abstract class SocialNetworkAuthorizeRequest : BaseAccountRequest() {

    abstract val clientName: String
    abstract val countryCode: String
    abstract val languageCode: String
    abstract val currencyCode: String
    abstract val domain: String
    abstract val socialNetworkId: String
    abstract val rawPayload: SocialNetworkLoginPayload
    abstract val email: String?
    val cookiePolicyAccept: Boolean = true
}
