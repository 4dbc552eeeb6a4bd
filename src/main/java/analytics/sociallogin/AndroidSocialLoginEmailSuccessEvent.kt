/*
 * Records the social network plus two flags derived from the emails, never the email text itself.
 */
package analytics.sociallogin

import params.BasicParams

import ru.zenvinex.core.main.utils.isNotNullOrEmpty

class AndroidSocialLoginEmailSuccessEvent(
    socialNetwork: String?,
    inputEmail: String?,
    receivedEmail: String?
) : BasicParams() {

    init {
        addParam("social_network", socialNetwork)
        // Two nulls count as unchanged, but null against an empty string counts as changed.
        addParam("is_email_changed", inputEmail != receivedEmail)
        addParam("is_email_received", receivedEmail.isNotNullOrEmpty())
    }

    override val eventName: String
        get() = "android.account.social_login.verification_email.success"
}
