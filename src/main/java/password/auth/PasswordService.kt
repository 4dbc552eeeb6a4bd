/*
 * Declares the password operations: changing it for the signed-in account, resetting it with a
 * token, requesting a reset for an email address, and signing up.
 */
package password.auth

import value.types.EmailAddress
import io.reactivex.Completable
import io.reactivex.Single

interface PasswordService {
    fun changePassword(oldPassword: String, newPassword: String): Completable

    fun resetPassword(passwordResetToken: PasswordResetToken, newPassword: String): Single<String>

    fun sendResetPasswordRequest(emailAddress: EmailAddress): Completable

    fun signUp(email: String, password: String): Single<String>
}
