/*
 * Picks an offer's tariff transport-mode filter, whose selectedModes are reported when it changes.
 */
package app.filters

import app.search.filter.TransportModeFilter
import booking.search.Offer

internal object TransportTypeSelector : Function1<Offer, TransportModeFilter> {
    override fun invoke(offer: Offer): TransportModeFilter = offer.tariff.transportModeFilter
}
