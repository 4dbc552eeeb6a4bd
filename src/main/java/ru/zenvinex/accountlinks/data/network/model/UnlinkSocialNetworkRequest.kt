/*
 * Request body to unlink the social network named by socialNetworkId, sent with authToken.
 */
package ru.zenvinex.accountlinks.data.network.model

import ru.zenvinex.api.account.model.BaseAccountRequest

data class UnlinkSocialNetworkRequest(
    val authToken: String,
    val socialNetworkId: String
) : BaseAccountRequest()
