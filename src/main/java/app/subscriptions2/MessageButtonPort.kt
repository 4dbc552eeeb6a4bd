package app.subscriptions2

import we.b_2

interface MessageButtonPort {
    /**
     * Sends a message button action; buttonKey may be null.
     */
    operator fun invoke(messageKey: String, buttonKey: String?): b_2
}
