/*
 * Single-method contract that receives an EmailAddress; ActivityEmailHandler implements it.
 */
package app.ui.helpers

import value.types.EmailAddress

interface EmailLinkHandler {

    fun onEmailClicked(email: EmailAddress)
}
