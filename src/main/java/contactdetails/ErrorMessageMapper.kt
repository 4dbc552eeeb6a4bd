/*
 * Maps each EmailRule to the string resource id of its error message, for the itinerary email
 * errors shown by ContactDetailsViewModel. EmailPatternRule is only an import alias of EmailRule,
 * so both names denote one type.
 */
package contactdetails

import androidx.annotation.StringRes
import insurance.R
import app.email.validation.EmailRule as EmailPatternRule
import app.email.validation.EmailRule

object ErrorMessageMapper {
    fun getErrorMessageRes(cause: EmailRule): Int {
        return cause.mapErrorToStringRes()
    }

    @StringRes
    private fun EmailRule.mapErrorToStringRes(): Int = when (this) {
        EmailPatternRule.MORE_THAN_4_CONSECUTIVE_DIGITS -> R.string.insurance_only_consecutive_digits_error
        EmailPatternRule.MORE_THAN_2_CONSECUTIVE_CHARACTERS -> R.string.insurance_only_consecutive_characters_error
        EmailPatternRule.NO_VOWELS -> R.string.insurance_without_vowels_error
        EmailPatternRule.ONLY_DIGITS -> R.string.insurance_only_digits_error
        EmailPatternRule.MORE_THAN_1_DASH -> R.string.insurance_multiple_dashes_error
        EmailPatternRule.MORE_THAN_1_UNDERSCORE -> R.string.insurance_multiple_underscores_error
    }
}
