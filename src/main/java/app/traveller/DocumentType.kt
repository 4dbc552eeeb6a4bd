/*
 * Lists identity document kinds. Each has a pattern the whole number must match, plus flags for
 * international use and for having an expiry date.
 */
package app.traveller

/**
 * The \A and \z anchors make pattern match the whole number, never a fragment.
 */
enum class DocumentType(
    val pattern: Regex,
    val isInternational: Boolean,
    val hasExpireDate: Boolean,
) {
    /**
     * Matches Roman numeral letters, then two Cyrillic letters, then six digits.
     */
    BIRTH_CERTIFICATE_RU(
        pattern = "\\A[IVXivx]+[А-Яа-я]{2}\\d{6}\\z".toRegex(),
        isInternational = false,
        hasExpireDate = false,
    ),
    PASSPORT_RU_INTERNATIONAL(
        pattern = "\\A[0-9]{9}\\z".toRegex(),
        isInternational = true,
        hasExpireDate = true,
    ),
    PASSPORT_RU_DOMESTIC(
        pattern = "\\A[0-9]{10}\\z".toRegex(),
        isInternational = false,
        hasExpireDate = false,
    ),
    /**
     * Accepts any mix of Latin letters, digits, whitespace and hyphens, so numbers of the other
     * kinds also match.
     */
    PASSPORT(
        pattern = "\\A[0-9a-zA-Z\\s-]+\\z".toRegex(),
        isInternational = true,
        hasExpireDate = true,
    );

    companion object
}
