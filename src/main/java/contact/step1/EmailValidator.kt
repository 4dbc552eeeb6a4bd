/*
 * Checks an email's local part against extra rules when the booked ticket includes certain
 * airlines. validate first checks InputValidator.isEmail, then runs findProblem only if
 * needCheckEmail holds. The first rule that matches becomes an ErrorResult; null means no rule
 * matched or the checks did not apply.
 */
package contact.step1

import app.core.InputValidator
import booking.BookingState
import java.util.Locale
import java.util.regex.Pattern
import validation.ValidationErrorType
import validation.ValidationResult

class EmailValidator(private val bookingRepo: BookingState) {

    private val vowels = "aeiou"
    /**
     * Matches any character followed by two copies of itself, e.g. "aaa".
     */
    private val repeatedCharPattern =
        Pattern.compile("(.)\\1{2}")
    /**
     * Only a, e, i, o and u count, so a local part like "rhythm" gives NO_VOWELS.
     */
    private val vowelPattern = Pattern.compile("[$vowels]", Pattern.CASE_INSENSITIVE)
    private val digitsOnlyPattern = Pattern.compile("^\\d+@.*")
    private val fiveDigitsStartPattern = Pattern.compile("^\\d{5}")
    private val fiveDigitsEndPattern = Pattern.compile("\\d{5}@")

    fun validate(email: String): ValidationResult? {
        return when {
            // Text that InputValidator.isEmail rejects yields NoError, not an error result.
            !InputValidator.isEmail(email) -> ValidationResult.NoError
            needCheckEmail() ->
                findProblem(email)?.let { ValidationResult.ErrorResult(it) }
            else -> null
        }
    }

    // The stricter checks only apply when the booked ticket involves one of these airlines.
    private fun needCheckEmail(): Boolean = bookingRepo.getTicket()?.let { ticket ->
        listOf("5W", "W6", "W9", "W4").any { ticket.airlines.containsKey(it) }
    } ?: false

    private fun findProblem(email: String): ValidationErrorType? {
        val strippedEmail = email.stripDomain()
        val hasRepeated = repeatedCharPattern.matcher(strippedEmail).find()
        val hasVowel = vowelPattern.matcher(strippedEmail.lowercase(Locale.ROOT)).find()
        val dashCount = strippedEmail.count { it == '-' }
        val underscoreCount = strippedEmail.count { it == '_' }
        return when {
            hasRepeated -> ValidationErrorType.THREE_OR_MORE_REPEATED_CHARACTERS
            !hasVowel -> ValidationErrorType.NO_VOWELS
            dashCount > 1 -> ValidationErrorType.MORE_THAN_1_DASH_CHARACTER
            underscoreCount > 1 -> ValidationErrorType.MORE_THAN_1_UNDERSCORE_CHARACTER
            digitsOnlyPattern.matcher(email).matches() -> ValidationErrorType.ONLY_DIGITS
            fiveDigitsStartPattern.matcher(email).find() || fiveDigitsEndPattern.matcher(
                email
            ).find() -> {
                ValidationErrorType.FIVE_OR_MORE_DIGITS
            }
            else -> null
        }
    }

    /**
     * Returns the text before the first '@', or the whole string when there is none.
     */
    private fun String.stripDomain(): String {
        val end = indexOf('@')
        return if (end == -1) this else substring(0, end)
    }
}
