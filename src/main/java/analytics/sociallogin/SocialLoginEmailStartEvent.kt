/*
 * Stores the social network and a flag for whether the email is non-empty, on AnalyticsEvent under
 * the verification email start name.
 */
package analytics.sociallogin

import params.AnalyticsEvent

import ru.zenvinex.core.main.utils.isNotNullOrEmpty

class SocialLoginEmailStartEvent(socialNetwork: String?, email: String?) : AnalyticsEvent() {

    init {
        put("social_network", socialNetwork)
        put("is_email_received", email.isNotNullOrEmpty())
    }

    override val eventName: String get() {
        return "account.social_login.verification_email.start"
    }
}
