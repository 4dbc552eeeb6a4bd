/*
 * Implements PasswordService over AuthService, reading the token, email and phone number from
 * AccountView. Only changePassword adds logic of its own; the other three calls are passed
 * straight to AuthService.
 */
package password.auth

import account.session.AccountView
import app.account.api2.AuthService
import ru.zenvinex.core.error.ApiException
import value.types.EmailAddress
import io.reactivex.Completable
import io.reactivex.Single

class PasswordServiceImpl(
        private val account: AccountView,
        private val authDataSource: AuthService
) : PasswordService {


    override fun changePassword(oldPassword: String, newPassword: String): Completable {
        // defer reads the token on each subscription rather than when the Completable is built, so
        // a sign-in or sign-out in between is taken into account.
        return Completable.defer {
            val token = account.token
            if (token == null) {
                return@defer Completable.error(ApiException.UnauthorizedException())
            }

            authDataSource.updatePassword(token, oldPassword, newPassword)
                    .doOnSuccess { email ->
                        account.email = email
                        // The returned email is written to the account before this check, so a
                        // blank phone number still leaves the new email stored while the thrown
                        // error fails the stream.
                        if (account.phoneNumber.isNullOrBlank()) {
                            error("Отсутствует логин")
                        }
                    }
                    .ignoreElement()
        }
    }

    override fun resetPassword(passwordResetToken: PasswordResetToken, newPassword: String): Single<String> {
        return authDataSource.setNewPassword(passwordResetToken.value, newPassword)
    }

    override fun sendResetPasswordRequest(emailAddress: EmailAddress): Completable {
        return authDataSource.sendResetPasswordRequest(emailAddress.value)
    }

    override fun signUp(email: String, password: String): Single<String> {
        return authDataSource.signUp(email, password)
    }
}
