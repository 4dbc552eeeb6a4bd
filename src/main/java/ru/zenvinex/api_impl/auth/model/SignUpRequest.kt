/*
 * Takes the same five fields as SignInRequest, but all are private, so code outside the class
 * cannot read them.
 */
package ru.zenvinex.api_impl.auth.model

import ru.zenvinex.api.account.model.BaseAccountRequest

data class SignUpRequest(
    private val email: String,
    private val password: String,
    private val country: String,
    private val lang: String,
    private val currency: String
) : BaseAccountRequest()
