package app.promocode

import search.model.BaseSearchModel

/**
 * Ошибка выполнения запроса к сервису проверки
 */
data class VerifyPromoCodeRequestFailed(val reason: Throwable) : BaseSearchModel() {

    /**
     * Throwable.toString gives type and message only, so no stack trace appears.
     */
    override fun toString(): String {
        return "VerifyPromocodeRequestFailed(reason=$reason)"
    }
}
