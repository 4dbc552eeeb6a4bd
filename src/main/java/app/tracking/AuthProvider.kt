/*
 * Exposes the current authentication info as a nullable read-only property.
 */
package app.tracking

interface AuthProvider {

    val authInfo: AuthInfo?

}
