/*
 * Stores the social network and two email-derived flags via put, while the email strings
 * themselves are not stored.
 */
package analytics.sociallogin

import params.AnalyticsEvent

import ru.zenvinex.core.main.utils.isNotNullOrEmpty

class SocialLoginEmailSuccessEvent(
        socialNetwork: String?,
        inputEmail: String?,
        receivedEmail: String?
) : AnalyticsEvent() {

    init {
        put("social_network", socialNetwork)
        // Compared with Kotlin equality, so two nulls give false and null against an empty string
        // gives true.
        put("is_email_changed", inputEmail != receivedEmail)
        put("is_email_received", receivedEmail.isNotNullOrEmpty())
    }

    override val eventName: String get() {
        return "account.social_login.verification_email.success"
    }
}
