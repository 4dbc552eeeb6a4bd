package app.subscription

import params.BasicParams

/**
 * Parameterless event for showing the unsubscribe dialog.
 */
class ViewUnsubscribeDialogEvent : BasicParams() {

    override val eventName: String
        get() = "view_unsubscribe_dialog"
}
