/*
 * Exposes a nullable token and a check of whether the session is authorized.
 */
package app.session

interface AuthSession {
    val token: String?
    fun isAuthorized(): Boolean
}
