package app.analytics.login

import params.AnalyticsEvent

/**
 * Emitted when the account page is loaded successfully.
 *
 * @param email - user email
 * @param accountId - user account id
 * @param isAuthorized - whether the user is authorized
 * @param fontScale - current font scale
 */
class PageLoadSuccessEvent(
    email: String,
    accountId: String,
    isAuthorized: Boolean,
    fontScale: Float
) : AnalyticsEvent() {

    /**
     * Values are put directly rather than through a helper. is_authorized and font_scale keep
     * their Boolean and Float types.
     */
    init {
        put("email", email)
        put("account_id", accountId)
        put("is_authorized", isAuthorized)
        put("font_scale", fontScale)
    }

    override fun eventName(): String = "account.page_load.success"
}
