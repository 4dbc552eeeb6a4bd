/*
 * Closed set of authorization parameter shapes; every variant exposes a platform string plus an
 * app id, a client id or a redirect URI.
 */
package auth

sealed interface AuthParams {

    val platform: String

    class AppIdParams(override val platform: String, val appId: String) : AuthParams

    class RedirectAuthParams(override val platform: String, val appId: String, val redirectUri: String) : AuthParams

    /**
     * The client id and redirect URI are private, so outside code can read only platform.
     */
    class ClientAuthParams(
        override val platform: String,
        private val clientId: String,
        private val redirectUri: String
    ) : AuthParams

    class AppAuthParams(override val platform: String, val appId: String) : AuthParams
}
