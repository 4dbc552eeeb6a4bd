package app.navigation2

import account.session.AccountView
import app.tracking.AuthInfo
import app.tracking.AuthProvider
import app.tracking.AuthToken

class AccountTokenProvider(
    private val account: AccountView,
) : AuthProvider {
    /**
     * Null when the account has no token. Otherwise a new AuthInfo is built on each access.
     */
    override val authInfo: AuthInfo?
        get() = account.token?.let {
            AuthInfo(
                authToken = AuthToken(it),
            )
        }
}
