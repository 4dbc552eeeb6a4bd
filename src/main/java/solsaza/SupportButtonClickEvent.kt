package solsaza

import params.BasicParams

/**
 * A tap on a support button: the screen it was on (source), where it leads (destination), with the
 * action and label the caller gives.
 */
class SupportButtonClickEvent(action: String?, source: String, destination: String, label: String) : BasicParams() {

    override val eventName: String
        get() = "support.button.click"

    init {
        put("action", action)
        put("source", source)
        put("destination", destination)
        put("label", label)
    }
}
