/*
 * Wraps one private email value in a BaseAccountRequest subtype.
 */
package ru.zenvinex.api_impl.auth.model

import ru.zenvinex.api.account.model.BaseAccountRequest

data class ResetRequest(
    private val email: String
): BaseAccountRequest()
