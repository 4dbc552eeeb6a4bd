/*
 * Search-model event for a failed promo code check, holding the PromoCodeError reason.
 */
package app.promocode

import search.model.BaseSearchModel

/**
 * Ошибка верификации PromoCode
 */
data class PromoCodeVerificationFailed(val reason: PromoCodeError) : BaseSearchModel() {

    override fun toString(): String {
        return "PromocodeVerificationFailed(reason=$reason)"
    }
}
