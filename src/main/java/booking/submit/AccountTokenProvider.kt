/*
 * Exposes the refresh token from the token source, or an empty string when it is null.
 */
package booking.submit

import app.order.auth.AuthTokenSource

class AccountTokenProvider(
    private val accountDataHolder: AuthTokenSource
) {

    val accountToken: String
        get() = accountDataHolder.refreshToken ?: ""
}
