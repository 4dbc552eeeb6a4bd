package app.analytics.login

import params.BasicParams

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
class AndroidLoginSuccessEvent(
    socialNetwork: String?,
    accountId: String,
    agent: String?,
    tag: String?,
    visitId: String?,
    source: String?
) : BasicParams() {

    /**
     * Positional call, so the six String arguments must follow the helper's order. A swap would
     * still compile.
     */
    init {
        LoginSuccessFields.addSuccessFields(this, socialNetwork, accountId, agent, tag, visitId, source)
    }

    /**
     * Pairs with LoginSuccessEvent. The fields match, and only the prefix and base class differ.
     */
    override val eventName: String get() = "android.account.login.success"
}
