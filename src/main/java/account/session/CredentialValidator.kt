/*
 * Contract for credential checks: password whitespace, overall validity, password strength and
 * email format.
 */
package account.session

import account.credentials.AccountCredential

interface CredentialValidator {
    fun containsWhitespace(credential: AccountCredential): Boolean

    fun isCredentialValid(credential: AccountCredential): Boolean

    fun validatePassword(password: String?)

    fun isEmailValid(email: String?): Boolean
}
