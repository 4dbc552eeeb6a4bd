package app.promocode

import search.model.BaseSearchModel

/**
 * Запрос на проверку промокода начался
 */
data object VerifyPromoCodeRequestStarted : BaseSearchModel() {

    /**
     * The literal stays fixed in logs even if the object is renamed.
     */
    override fun toString(): String {
        return "VerifyPromocodeRequestStarted"
    }
}
