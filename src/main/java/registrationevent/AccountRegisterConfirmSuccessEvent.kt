/*
 * AnalyticsEvent that stores the nullable account id and email as parameters at construction.
 */
package registrationevent

import params.AnalyticsEvent

class AccountRegisterConfirmSuccessEvent(
        email: String?,
        accountId: String?
) : AnalyticsEvent() {

    init {
        put("account_id", accountId)
        put("email", email)
    }

    override fun getName() = "account.register.confirm.success"
}
