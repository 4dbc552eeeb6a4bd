/*
 * Quick-filter action that carries a variant group and its promo boosters.
 */
package flightfilter

import booking.search.PromoType
import booking.search.SearchVariantGroup

internal class VariantGroupAction(val variantGroup: SearchVariantGroup, val boosters: List<PromoType>) : QuickFilterAction
