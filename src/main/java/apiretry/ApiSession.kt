/*
 * Mutable auth state; hasCredentials needs both token and secret non-empty.
 */
package apiretry

class ApiSession {
    var authorized = false
    var token = ""
    var secret = ""

    val hasCredentials: Boolean
        get() = token.isNotEmpty() && secret.isNotEmpty()
}
