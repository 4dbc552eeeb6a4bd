package app.analytics.login

import params.AnalyticsEvent

/**
 * Emitted when a user starts authorization.
 *
 * @param socialNetwork - social network used for authorization
 * @param agent - ui element
 * @param tag - registration tag
 * @param visitId - visit id
 * @param source - authorization point
 */
class LoginStartEvent(
    socialNetwork: String?,
    agent: String?,
    tag: String?,
    visitId: String?,
    source: String?
) : AnalyticsEvent() {

    /**
     * Runs in the constructor, so the start fields exist on the instance as soon as it is created.
     */
    init {
        LoginStartFields.addStartFields(
            params = this,
            socialNetwork = socialNetwork,
            agent = agent,
            tag = tag,
            visitId = visitId,
            source = source
        )
    }

    /**
     * Overrides eventName() from AnalyticsEvent, unlike the getEventName() used by BasicParams
     * subclasses.
     */
    override fun eventName(): String = "account.login.start"
}
