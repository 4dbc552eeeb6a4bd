/*
 * Wraps an authentication token so that two instances are equal, and hash alike, exactly when
 * their tokens are equal.
 */
package app.tracking

/**
 * Информация об авторизации в приложении
 * @property authToken токен аутентификации
 */
class AuthInfo(val authToken: AuthToken) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthInfo) return false

        if (authToken != other.authToken) return false

        return true
    }

    /**
     * Hashes only the token, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return authToken.hashCode()
    }

    override fun toString(): String = "AuthInfo(authToken=$authToken)"

}
