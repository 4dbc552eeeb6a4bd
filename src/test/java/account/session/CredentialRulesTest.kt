/*
 * Checks RegexCredentialValidator's rules directly, with no Android runtime. The credential checks
 * answer true or false, while validatePassword reports problems by throwing: a CredentialError
 * that lists its failures in errorSet, or a CredentialWarning.
 */
package account.session

import account.credentials.AccountCredential
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.zenvinex.core.error.CredentialError
import ru.zenvinex.core.error.CredentialWarning

/** The rules sign-in, sign-up and password change rest on. */
class CredentialRulesTest {
    private val rules = RegexCredentialValidator()

    @Test
    fun signInNeedsAnEmailAndSixToAHundredCharactersWithoutSpaces() {
        assertTrue(rules.isCredentialValid(AccountCredential("anna@mail.example", "secret1")))
        assertFalse(rules.isCredentialValid(AccountCredential("anna.mail.example", "secret1")))
        // Five characters fail, while the seven of secret1 pass.
        assertFalse(rules.isCredentialValid(AccountCredential("anna@mail.example", "short")))
        assertTrue(rules.containsWhitespace(AccountCredential("anna@mail.example", "sec ret1")))
    }

    @Test
    fun anEmptyPasswordIsRejected() {
        // runCatching turns the throw into a value, so the test can check the error's type and its
        // set. A whitespace-only password yields exactly one error.
        val error = runCatching { rules.validatePassword("  ") }.exceptionOrNull()
        assertTrue(error is CredentialError)
        assertEquals(1, (error as CredentialError).errorSet?.size)
    }

    @Test
    fun everyMissingKindOfCharacterIsReportedAtOnce() {
        val error = runCatching { rules.validatePassword("abcdefgh") }.exceptionOrNull() as CredentialError
        assertEquals(2, error.errorSet?.size) // no digit, no uppercase letter
    }

    @Test
    fun aShortButCompletePasswordIsOnlyAWarningAndALongOnePasses() {
        // Abc123 has all three kinds of character in six characters and still draws a warning. The
        // eight-character Abcd1234 returns without throwing.
        assertTrue(runCatching { rules.validatePassword("Abc123") }.exceptionOrNull() is CredentialWarning)
        rules.validatePassword("Abcd1234")
    }
}
