/*
 * Search-model event marking the promo code as applied, with a fixed name.
 */
package app.promocode

import search.model.BaseSearchModel

/**
 * Промокод применен
 */
data object PromoCodeApplied : BaseSearchModel() {

    override fun toString(): String {
        return "PromocodeApplied"
    }
}
