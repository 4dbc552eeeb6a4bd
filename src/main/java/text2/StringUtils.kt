/*
 * Holds a double-space constant and a trim-then-uppercase string helper.
 */
package text2

import java.util.Locale

const val SEARCH_SPACES = "  "

fun String.normalize(): String {
    return trim().uppercase(Locale.getDefault())
}
