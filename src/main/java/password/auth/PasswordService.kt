package password.auth

import value.types.EmailAddress
import we.b_2
import we.v_2

/**
 * Password operations for the current account, plus sign-up and reset by token.
 */
interface PasswordService {
    fun changePassword(oldPassword: String, newPassword: String): b_2

    fun resetPassword(passwordResetToken: PasswordResetToken, newPassword: String): v_2<String>

    fun sendResetPasswordRequest(emailAddress: EmailAddress): b_2

    fun signUp(email: String, password: String): v_2<String>
}
