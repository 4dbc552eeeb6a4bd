/*
 * Exposes mutable notes and variant lists together with the SearchExtras reference data.
 */
package booking.search

interface ResultSummary {
    val notes: MutableList<String>

    fun getVariants(): MutableList<SearchVariant>

    val extras: SearchExtras
}
