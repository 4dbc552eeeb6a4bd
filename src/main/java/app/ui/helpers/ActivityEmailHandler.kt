/*
 * Implements EmailLinkHandler by passing the address string to MailClientOpener.openMailApp, whose
 * callback forwards its argument, together with the activity, to browserActivityLauncher.
 */
package app.ui.helpers

import android.app.Activity
import text.ActivityHandler
import value.types.EmailAddress

class ActivityEmailHandler(
    private val activity: Activity,
    private val browserActivityLauncher: ActivityHandler
) : EmailLinkHandler {

    override fun onEmailClicked(email: EmailAddress) {
        MailClientOpener.openMailApp(activity, email.value) {
            browserActivityLauncher.handle(activity, it)
        }
    }
}
