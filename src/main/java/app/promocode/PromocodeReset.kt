/*
 * Search-model event for resetting the promo code, with a fixed name.
 */
package app.promocode

import search.model.BaseSearchModel

/**
 * Сброс промокода
 */
data object PromoCodeReset : BaseSearchModel() {

    override fun toString(): String {
        return "PromocodeReset"
    }
}
