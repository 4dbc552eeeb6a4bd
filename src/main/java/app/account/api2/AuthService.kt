/*
 * Declares the email and password authentication calls as RxJava sources. signIn and
 * confirmAccount yield AccountData. signUp and both password-change calls yield a String. signOut
 * and the reset request only signal completion or error.
 */
package app.account.api2

import ru.zenvinex.api.account.model.auth.AccountData

import io.reactivex.Single
import io.reactivex.Completable

interface AuthService {

    fun signUp(
        email: String,
        password: String,
    ): Single<String>

    fun confirmAccount(
        confirmationToken: String,
    ): Single<AccountData>

    fun signIn(
        email: String,
        password: String,
    ): Single<AccountData>

    fun signOut(
        authToken: String,
    ): Completable

    fun sendResetPasswordRequest(
        email: String,
    ): Completable

    fun setNewPassword(
        passwordResetToken: String,
        newPassword: String,
    ): Single<String>

    fun updatePassword(
        authToken: String,
        password: String,
        newPassword: String,
    ): Single<String>
}
