/*
 * Pairs a raw status string with optional auth data; each flag compares status to one exact
 * literal, so any other string sets no flag.
 */
package ru.zenvinex.core.main.model

data class SocialNetworkAuthorization(
    val status: String, //need_auth, authorized, need_email
    val authData: AuthData?
) {
    val isAuthorized: Boolean
        get() = status == "authorized"

    val isNeedAuth: Boolean
        get() = status == "need_auth"

    val isNeedEmail: Boolean
        get() = status == "need_email"
}
