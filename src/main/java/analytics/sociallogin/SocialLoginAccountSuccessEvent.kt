/*
 * Adds the social network and account id as BasicParams parameters for the account verification
 * success event name.
 */
package analytics.sociallogin

import params.BasicParams

class SocialLoginAccountSuccessEvent(socialNetwork: String?, accountId: String?) : BasicParams() {

    init {
        addParam("social_network", socialNetwork)
        addParam("account_id", accountId)
    }

    override val eventName: String
        get() = "account.social_login.verification_account.success"
}
