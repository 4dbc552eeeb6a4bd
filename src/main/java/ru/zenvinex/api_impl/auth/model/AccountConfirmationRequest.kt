/*
 * Carries a single confirmation token in a request typed as BaseAccountRequest.
 */
package ru.zenvinex.api_impl.auth.model

import ru.zenvinex.api.account.model.BaseAccountRequest

data class AccountConfirmationRequest(
    val confirmationToken: String
): BaseAccountRequest()
