/*
 * Adapts an AccountView to RateAppConfig, taking packageId from the account and leaving both store
 * URLs null.
 */
package password.auth

import account.session.AccountView
import app.review.RateAppConfig

class AccountDataSource(
    private val account: AccountView
) : RateAppConfig {
    override val packageId: String
        get() = account.packageId
    override val storeUrl: String?
        get() = null
    override val marketUrl: String?
        get() = null
}
