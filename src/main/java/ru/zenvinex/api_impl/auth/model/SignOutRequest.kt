/*
 * Wraps one private auth token in a BaseAccountRequest subtype.
 */
package ru.zenvinex.api_impl.auth.model

import ru.zenvinex.api.account.model.BaseAccountRequest

data class SignOutRequest (
    private val authToken: String
): BaseAccountRequest()
