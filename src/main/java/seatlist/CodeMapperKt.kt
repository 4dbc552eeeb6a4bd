/*
 * Maps a fixed set of code strings to string resource IDs for their labels, and returns null for
 * any code without a mapping.
 */
package seatlist

import app.resources.StringResourceIds

internal fun toResId(code: String): Int? {
    // Matching is exact and case-sensitive, so "kbp-360", or "KBP-360" with a trailing space,
    // gives null.
    return when (code) {
        "KBP-360" -> StringResourceIds.kbp360Label
        "KBP-175" -> StringResourceIds.kbp175Label
        "KBP-240" -> StringResourceIds.kbp240Label
        "KBB-70" -> StringResourceIds.kbb70Label
        "KV-1123" -> StringResourceIds.kv1123Label
        "KBV-0" -> StringResourceIds.kbv0Label
        "KBR-0" -> StringResourceIds.kbr0Label
        else -> null
    }
}
