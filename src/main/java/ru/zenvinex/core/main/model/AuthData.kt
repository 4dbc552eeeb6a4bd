/*
 * Holds authentication results; only email and access token are non-null.
 */
package ru.zenvinex.core.main.model

data class AuthData(
    val email: String,
    val accountId: String?,
    val authToken: String?,
    val accessToken: String,
    val isNewAccount: Boolean?
)
