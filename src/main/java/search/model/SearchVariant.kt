/*
 * Sealed type for two search inputs, a full request with localization and children ages or a bare
 * token, built by companion factories that return the interface type.
 */
package search.model

sealed interface SearchVariant {
    companion object {
        fun createSearchVariant(
            searchVariantId: String,
            localizationOptions: LocalizationOptions,
            childrenAges: List<Int>
        ): SearchVariant {
            return SearchVariantRequest(searchVariantId, localizationOptions, childrenAges)
        }
        fun createTokenVariant(token: String): SearchVariant {
            return TokenVariant(token)
        }
    }
}
