/*
 * Chooses how the auth screen starts: login with request data, or password reset.
 */
package account.signup

import java.io.Serializable

sealed interface AuthParams : Serializable {
    data class Login(val requestData: Any? = null) : AuthParams
    data class NewPassword(val token: String) : AuthParams
}
