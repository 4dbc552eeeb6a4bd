/*
 * Holds the per-brand lists that Language.languagesFor returns.
 */
package app.locale2

// Languages offered for each app brand.
val mainBrandLanguages = listOf(
    Language.RUSSIAN,
    Language.ENGLISH,
    Language.DUTCH,
    Language.POLISH,
    Language.GERMAN,
    Language.TURKEY,
)

/**
 * Returned for KUPICOM; its order decides which match findByCode returns first.
 */
val otherBrandLanguages = listOf(
    Language.RUSSIAN,
    Language.ENGLISH,
    Language.DUTCH,
    Language.POLISH,
    Language.GERMAN,
    Language.TURKEY,
)
