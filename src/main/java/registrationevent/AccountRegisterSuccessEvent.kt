/*
 * AnalyticsEvent holding the account id and email parameters under the registration success name.
 */
package registrationevent

import params.AnalyticsEvent

class AccountRegisterSuccessEvent(
        email: String?,
        accountId: String?
) : AnalyticsEvent() {

    init {
        put("account_id", accountId)
        put("email", email)
    }

    override fun getName() = "account.register.success"
}
