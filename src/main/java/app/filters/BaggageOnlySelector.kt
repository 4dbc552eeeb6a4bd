/*
 * Picks the only-with-baggage filter from an offer's tariff so two offers' baggage settings can be
 * compared.
 */
package app.filters

import app.search.filter.OnlyWithBaggageFilter
import booking.search.Offer

internal object BaggageOnlySelector : Function1<Offer, OnlyWithBaggageFilter> {
    override fun invoke(offer: Offer): OnlyWithBaggageFilter = offer.tariff.onlyWithBaggage
}
