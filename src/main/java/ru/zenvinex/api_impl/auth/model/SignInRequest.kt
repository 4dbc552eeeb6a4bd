/*
 * Sign-in credentials plus country, language and currency; every property is public, unlike those
 * in SignUpRequest.
 */
package ru.zenvinex.api_impl.auth.model

import ru.zenvinex.api.account.model.BaseAccountRequest

data class SignInRequest(
    val email: String,
    val password: String,
    val country: String,
    val lang: String,
    val currency: String
) : BaseAccountRequest()
