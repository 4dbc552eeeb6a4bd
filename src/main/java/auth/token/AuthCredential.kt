/*
 * Models three kinds of credential as subclasses of one sealed type, so a when over AuthCredential
 * can cover every case without else.
 */
package auth.token

import java.util.Date

sealed class AuthCredential {

    class AccessToken(
            val accessToken: String,
            val expires: Date?,
            val source: String,
            val lastRefresh: Date?,
            val applicationId: String,
            val userId: String,
            val dataAccessExpirationTime: Date?,
            val recentlyGrantedPermissions: Set<String>,
            val recentlyDeniedPermissions: Set<String>
    ) : AuthCredential()


    class AuthCode(
            val authorizationCode: String,
            val redirectUrl: String
    ) : AuthCredential()

    /**
     * Unlike AccessToken, userId is an Int and created is a Long; secret and email may be null.
     */
    class SessionToken(
            val accessToken: String,
            val userId: Int,
            val secret: String?,
            val isValid: Boolean,
            val created: Long,
            val email: String?
    ) : AuthCredential()

}
