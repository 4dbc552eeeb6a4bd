/*
 * Selects the offer's passenger value, reported as sort_type when it changes.
 */
package app.filters

import app.search.filter.Sorting
import booking.search.Offer

internal object SortTypeSelector : Function1<Offer, Sorting> {
    override fun invoke(offer: Offer): Sorting = offer.passenger
}
