/*
 * Exposes the account's auth token, read again from the token source on every access.
 */
package booking.submit

import app.order.auth.AuthTokenSource

class AccountDataProvider(
    private val accountDataHolder: AuthTokenSource
) {

    val accountData: String
        get() = accountDataHolder.authToken
}
