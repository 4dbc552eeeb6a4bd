/*
 * Event for the answer to the authorization prompt. It records the source and the outcome.
 */
package app.subscription

import app.subscriptions.SubscriptionListener.SubscriptionSource
import params.BasicParams
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

class RequireAuthorizationSubmitEvent(
    source: SubscriptionSource,
    isAllowed: Boolean,
) : BasicParams() {

    override val eventName: String
        get() = "require_authorization_submit"

    init {
        put(
            "source",
            source.name.toLowerCaseEnglish(),
        )
        // The boolean maps to the text allowed or denied, not to true or false.
        put("status", if (isAllowed) "allowed" else "denied")
    }
}
