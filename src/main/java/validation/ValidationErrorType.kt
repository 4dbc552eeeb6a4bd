/*
 * Lists the ways a checked text can fail and maps each to the string resource id of its message.
 * The exhaustive when turns a new constant without a message into a compile error.
 */
package validation

import app.resources.StringResourceIds

enum class ValidationErrorType {
    THREE_OR_MORE_REPEATED_CHARACTERS,
    NO_VOWELS,
    MORE_THAN_1_DASH_CHARACTER,
    MORE_THAN_1_UNDERSCORE_CHARACTER,
    ONLY_DIGITS,
    FIVE_OR_MORE_DIGITS,
    ;

    fun getMessageRes(): Int {
        return when (this) {
            THREE_OR_MORE_REPEATED_CHARACTERS -> StringResourceIds.threeOrMoreRepeatedCharactersMessage
            NO_VOWELS -> StringResourceIds.noVowelsMessage
            MORE_THAN_1_DASH_CHARACTER -> StringResourceIds.moreThanOneDashMessage
            MORE_THAN_1_UNDERSCORE_CHARACTER -> StringResourceIds.moreThanOneUnderscoreMessage
            ONLY_DIGITS -> StringResourceIds.onlyDigitsMessage
            FIVE_OR_MORE_DIGITS -> StringResourceIds.fiveOrMoreDigitsMessage
        }
    }
}
