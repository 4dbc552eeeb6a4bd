package app.analytics.login

import params.AnalyticsEvent

/**
 * Emitted when a user is successfully authorized.
 *
 * @param socialNetwork - social network used for authorization
 * @param accountId - user account id
 * @param agent - ui element
 * @param tag - registration tag
 * @param visitId - visit id
 * @param source - authorization point
 */
class LoginSuccessEvent(
    socialNetwork: String?,
    accountId: String,
    agent: String?,
    tag: String?,
    visitId: String?,
    source: String?
) : AnalyticsEvent() {

    /**
     * Positional arguments must match the order of addSuccessFields. Swapping two of them still
     * compiles.
     */
    init {
        LoginSuccessFields.addSuccessFields(this, socialNetwork, accountId, agent, tag, visitId, source)
    }

    /**
     * Shares its fields with AndroidLoginSuccessEvent.
     */
    override fun eventName(): String = "account.login.success"
}
