/*
 * Declares the token values a caller reads; only authToken is non-null.
 */
package app.order.auth

interface AuthTokenSource {
    val token: String?
    val authToken: String
    val refreshToken: String?
}
