/*
 * Checks credentials with regular expressions. isCredentialValid combines the email check with the
 * password length and whitespace check. validatePassword returns nothing and reports every problem
 * by throwing CredentialError or CredentialWarning, so callers must catch both.
 */
package account.session

import account.credentials.AccountCredential
import app.core.InputValidator
import app.core.text.Text
import password.auth.PasswordMessage
import ru.zenvinex.core.error.CredentialError
import ru.zenvinex.core.error.CredentialWarning

class RegexCredentialValidator : CredentialValidator {
    override fun containsWhitespace(credential: AccountCredential): Boolean {
        return whitespaceRegex.containsMatchIn(credential.password)
    }

    override fun isCredentialValid(credential: AccountCredential): Boolean {
        return isEmailValid(credential.email)
                && isPasswordLengthValid(credential.password)
    }

    /**
     * Checks run in a fixed order and stop at the first throw: blank input, then missing character
     * classes (collected together), then whitespace, then length. For example, "abc" throws
     * CredentialError(true, {NO_DIGIT, NO_UPPERCASE}) before its length is looked at, "Abc123"
     * passes the earlier checks and throws a WEAK warning at length 6, and "Abcdef12" returns
     * normally.
     */
    @Throws(CredentialError::class, CredentialWarning::class)
    override fun validatePassword(password: String?) {
        if (password == null || password.isBlank()) {
            throw CredentialError(
                errorSet = setOf(PasswordMessage.TOO_SHORT.text)
            )
        }

        val errors: MutableSet<Text> = mutableSetOf<Text>()

        // matches needs the whole string to match, so each class pattern is wrapped in ".*".
        if (!digitRegex.matches(password)) {
            errors.add(PasswordMessage.NO_DIGIT.text)
        }
        if (!uppercaseRegex.matches(password)) {
            errors.add(PasswordMessage.NO_UPPERCASE.text)
        }
        if (!lowercaseRegex.matches(password)) {
            errors.add(PasswordMessage.NO_LOWERCASE.text)
        }

        if (!errors.isEmpty()) {
            throw CredentialError(true, errors)
        }

        if (whitespaceRegex.containsMatchIn(password)) {
            throw CredentialError(
                false,
                setOf(
                    PasswordMessage.CONTAINS_WHITESPACE.text
                )
            )
        }

        if (password.length < 6) {
            throw CredentialError(errorSet = setOf(PasswordMessage.TOO_SHORT.text))
        }

        if (password.length in 6..7) {
            throw CredentialWarning(errorSet = setOf(PasswordMessage.WEAK.text))
        }

        if (password.length <= 7) {
            throw CredentialError()
        }
    }

    override fun isEmailValid(email: String?): Boolean {
        // Addresses longer than 256 characters are rejected before the InputValidator email check
        // runs.
        return email != null && email.length <= 256 && with(InputValidator) { email.isEmail() }
    }

    /**
     * A null password is invalid; otherwise it needs 6 to 100 characters inclusive and no
     * character from whitespaceRegex.
     */
    fun isPasswordLengthValid(password: String?): Boolean {
        return password != null
                && password.length in 6..100
                && !whitespaceRegex.containsMatchIn(password)
    }

    private val lowercaseRegex: Regex = Regex(".*\\p{Ll}+.*")
    private val uppercaseRegex: Regex = Regex(".*\\p{Lu}+.*")
    private val digitRegex: Regex = Regex(".*\\d+.*")
    /**
     * Matches one character: space, no-break space, DEL, or a control character from 0x00 to 0x1F
     * other than line feed (0x0A) and carriage return (0x0D).
     */
    private val whitespaceRegex: Regex = Regex("[\\xA0\\x00-\\x09\\x0B\\x0C\\x0E-\\x1F\\x7F\\x20]")
}
