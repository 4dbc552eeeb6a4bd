/*
 * Parses raw email text and hands the address to the email link handler only when parsing
 * succeeds.
 */
package app.auth.flow2

import app.functional.Either
import app.ui.helpers.EmailLinkHandler
import value.types.EmailAddress

class EmailLinkSender internal constructor(
        private val emailService: EmailLinkHandler
) {

    fun sendEmail(emailText: String) {
        // The text is not trimmed, so surrounding spaces reach the parser.
        when (val email = EmailAddress.parseOrError(emailText)) {
            is Either.Right -> emailService.onEmailClicked(email.value)
            // An address that fails to parse is ignored
            is Either.Left -> Unit
        }
    }
}
