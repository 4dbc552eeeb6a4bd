/*
 * Records the social network and, instead of the email itself, only a flag telling whether a
 * non-empty email was received.
 */
package analytics.sociallogin

import params.BasicParams

import ru.zenvinex.core.main.utils.isNotNullOrEmpty

class AndroidSocialLoginEmailStartEvent(
    socialNetwork: String?,
    email: String?
) : BasicParams() {

    init {
        addParam("social_network", socialNetwork)
        addParam("is_email_received", email.isNotNullOrEmpty())
    }

    override val eventName: String
        get() = "android.account.social_login.verification_email.start"
}
