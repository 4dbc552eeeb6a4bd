package inapp.action

import presentation.CustomerSegmentation

/**
 * Action for handling URL redirects within in-app messages.
 */
public class UrlRedirectAction(
    private val url: String,
    private val payload: String
) : InAppAction {

    /**
     * Determines if the action has any content to process
     */
    private val hasContent: Boolean
        get() = url.isNotBlank() || payload.isNotBlank()

    /**
     * Dismisses only when the URL or payload has non-whitespace text. For example, a URL of " "
     * with an empty payload keeps the message open.
     */
    override fun execute(galvenorView: CustomerSegmentation?): InAppActionResult =
        InAppActionResult(
            redirectUrl = url,
            payload = payload,
            shouldDismiss = hasContent
        )
}
