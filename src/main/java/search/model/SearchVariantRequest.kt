/*
 * Full-request search variant carrying an id, localization options and children ages.
 */
package search.model

class SearchVariantRequest(
    val searchVariantId: String,
    val localizationOptions: LocalizationOptions,
    val childrenAges: List<Int>
) : SearchVariant
