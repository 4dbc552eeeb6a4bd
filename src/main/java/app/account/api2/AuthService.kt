package app.account.api2

import ru.zenvinex.api.account.model.auth.AccountData

import we.v_2
import we.b_2

/**
 * Only signOut and updatePassword take an authToken. The other calls use the email or a one-off
 * token instead.
 */
interface AuthService {

    fun signUp(
        email: String,
        password: String,
    ): v_2<String>

    fun confirmAccount(
        confirmationToken: String,
    ): v_2<AccountData>

    fun signIn(
        email: String,
        password: String,
    ): v_2<AccountData>

    fun signOut(
        authToken: String,
    ): b_2

    fun sendResetPasswordRequest(
        email: String,
    ): b_2

    fun setNewPassword(
        passwordResetToken: String,
        newPassword: String,
    ): v_2<String>

    /**
     * Needs the current password alongside the new one.
     */
    fun updatePassword(
        authToken: String,
        password: String,
        newPassword: String,
    ): v_2<String>
}
