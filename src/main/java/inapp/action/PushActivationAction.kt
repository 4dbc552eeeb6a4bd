package inapp.action

import logging.Logger
import presentation.CustomerSegmentation

/**
 * Action for handling push notifications activation requests.
 */
internal class PushActivationAction(
    private val payload: String
) : InAppAction {

    /**
     * Push activation dialogs should be dismissible by default
     */
    private val isDismissible: Boolean
        get() = true

    override fun execute(galvenorView: CustomerSegmentation?): InAppActionResult {
        Logger.d(
            this@PushActivationAction,
            "In-app for push activation was clicked"
        )

        // The redirect URL is always empty and the message always dismisses. The permission
        // request runs only when the caller invokes onCompleted, and does nothing if galvenorView
        // is null.
        return InAppActionResult(
            redirectUrl = "",
            payload = payload,
            shouldDismiss = isDismissible,
            onCompleted = { galvenorView?.requestPushPermission() }
        )
    }
}
