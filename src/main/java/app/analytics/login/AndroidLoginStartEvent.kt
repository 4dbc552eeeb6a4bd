package app.analytics.login

import params.BasicParams

/**
 * Emitted when a user starts authorization.
 *
 * @param socialNetwork - social network used for authorization
 * @param agent - ui element
 * @param tag - registration tag
 * @param visitId - visit id
 * @param source - authorization point
 */
class AndroidLoginStartEvent(
    socialNetwork: String?,
    agent: String?,
    tag: String?,
    visitId: String?,
    source: String?
) : BasicParams() {

    /**
     * Named arguments stop the five String? values from being swapped silently, which a positional
     * call would allow.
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
     * Same fields as LoginStartEvent. Only the base class and the android. prefix differ.
     */
    override val eventName: String get() = "android.account.login.start"
}
