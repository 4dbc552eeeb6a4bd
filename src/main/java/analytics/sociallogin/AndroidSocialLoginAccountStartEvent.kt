/*
 * Collects the social network and account id as event parameters under fixed keys, with a fixed
 * Android event name.
 */
package analytics.sociallogin

import params.BasicParams

class AndroidSocialLoginAccountStartEvent(
    socialNetwork: String?,
    accountId: String?
) : BasicParams() {

    init {
        addParam("social_network", socialNetwork)
        addParam("account_id", accountId)
    }

    override val eventName: String
        get() = "android.account.social_login.verification_account.start"
}
