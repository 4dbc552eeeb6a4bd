/*
 * Bundles a search variant group with its extras and promo boosters into one value for display.
 */
package flightfilter

import booking.search.PromoType
import booking.search.SearchExtras
import booking.search.SearchVariantGroup

data class SearchVariantGroupViewState(val searchVariantGroup: SearchVariantGroup, val searchExtras: SearchExtras, val boosters: List<PromoType>)
