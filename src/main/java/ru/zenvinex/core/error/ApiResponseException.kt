/*
 * Holds a server error's numeric id and string key. Each check returns true if either the id or
 * the exact, case-sensitive key matches.
 */
package ru.zenvinex.core.error

class ApiResponseException(
    private val id: Int?,
    val key: String?,
    message: String?,
) : IllegalStateException(message) {

    fun isInvalidAuthInfo(): Boolean {
        return id == 14 || key == "InvalidAuthInfo"
    }

    fun isSignInAttemptsEnded(): Boolean {
        return id == 32 || key == "SignInAttemptsEnded"
    }

    fun isSocialNetworkLinkNotFound(): Boolean {
        return id == 42 || key == "SocialNetworkLinkNotFound"
    }
}
