/*
 * Sign-in outcome: success with a credential, or error with a Throwable.
 */
package app.auth

import auth.token.AuthCredential

sealed interface AuthResult<out T : AuthCredential> {
    data class Success<T: AuthCredential>(val data: T) : AuthResult<T>
    data class Error(val error: Throwable) : AuthResult<Nothing>
}
