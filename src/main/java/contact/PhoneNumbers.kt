package contact

/**
 * A number is possible when, apart from one leading '+', it holds only digits, spaces, dashes and
 * brackets, and 10 to 15 digits in all.
 */
fun String.isPossiblePhoneNumber(): Boolean =
    removePrefix("+").all { it.isDigit() || it in " -()" } && count { it.isDigit() } in 10..15
