package app.suggest

import app.logging.ErrorLogger
import app.route.model.Labels
import app.search.suggest.SuggestRepository
import isocodes.CountryCode
import io.reactivex.Single

/** Компонент с функцией получения из сервиса подсказок списка стран */
class GeoSuggestsMapLoader(
    private val logger: ErrorLogger,
    private val geoSuggests: SuggestRepository,
) {

    /** Получить страны из сервиса подсказок; при ошибке - пустой результат */
    fun loadGeoSuggests(): Single<Map<CountryCode, Labels>> =
        geoSuggests
            .cachedLocations
            .doOnError { error -> logger.logError(Throwable(ERROR_MESSAGE, error)) }
            .onErrorReturnItem(emptyMap())

    private companion object {
        // The logged Throwable keeps this message as context and the original error as its cause.
        const val ERROR_MESSAGE = "Ошибка при получении списка стран"
    }

}
