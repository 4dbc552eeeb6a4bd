/*
 * Checks whether text looks like a phone number. Surrounding whitespace and control characters are
 * trimmed, then the rest must pass a length rule and a whole-string format pattern.
 */
package app.core

import java.util.regex.Pattern

object PhoneValidator {
    /**
     * An optional +code and an optional parenthesized code, each followed by separators, then at
     * least three characters that begin and end with a digit.
     */
    private val PHONE_PATTERN: Pattern = Pattern.compile(
        "(\\+[0-9]+[\\- \\.]*)?"            // +<digits><sdd>*
                + "(\\([0-9]+\\)[\\- \\.]*)?"        // (<digits>)<sdd>*
                + "([0-9][0-9\\- \\.]+[0-9])"        // <digit><digit|sdd>+<digit>
    )

    /**
     * The length counts separators too and must be 10–16. A value starting with 7 must be exactly
     * 11 long.
     */
    private fun isValidLength(phone: String): Boolean {
        return phone.isNotEmpty()
                &&
                (phone[0] != '7'
                        || phone.length == 11)
                &&
                phone.length in 10..16
    }

    fun String?.isValidPhone(): Boolean {
        val phone = this ?: return false

        var begin = 0
        var end = phone.length - 1
        var isInner = false

        // strip leading and trailing characters up to and including ' '
        while (begin <= end) {
            val isWhiteSpaceOrLessWithData =
                phone[if (!isInner) begin else end] <= ' '   // treat unicode control characters as whitespaces

            if (!isInner) {
                if (!isWhiteSpaceOrLessWithData) {
                    isInner = true
                } else {
                    begin++
                }
            } else {
                if (!isWhiteSpaceOrLessWithData) {
                    break
                } else {
                    end--
                }
            }
        }

        // All-whitespace input leaves begin past end, which gives an empty string that fails the
        // length check.
        val stripped = phone.subSequence(begin, end + 1).toString()

        return (stripped != null
                && isValidLength(stripped)
                && PHONE_PATTERN.matcher(stripped).matches())
    }
}
