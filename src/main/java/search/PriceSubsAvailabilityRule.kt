/*
 * Combines two precomputed flags with a query validator into one availability check per query.
 */
package search

import app.interval.SearchQuery

internal class PriceSubsAvailabilityRule(
    private val isPriceSubsAvailable: Boolean,
    private val isPriceSubsLocalizationEnabled: Boolean,
    private val validateQuery: (SearchQuery) -> Boolean,
) {

    /**
     * Uses short-circuit evaluation, so the validator runs only when both flags are true.
     */
    fun isAvailableWith(query: SearchQuery) =
        isPriceSubsAvailable && isPriceSubsLocalizationEnabled && validateQuery.invoke(query)
}
