/*
 * Loads recent suggestions and resolves them into route queries through the suggest repository. A
 * failure in either step is logged and yields an empty list.
 */
package app.suggest

import app.logging.ErrorLogger
import app.route.model.RouteQuery
import app.search.suggest.SuggestRepository
import app.suggestion.SuggestionSource
import io.reactivex.Single

/** Компонент с функцией получения списка недавно выбранных городов и аэропортов */
class SuggestionsLoader(
    private val logger: ErrorLogger,
    private val geoSuggests: SuggestRepository,
    private val recentSuggestions: SuggestionSource
) : () -> Single<List<RouteQuery>> {

    /**
     * flatMap starts the lookup only after the recent suggestions arrive, so errors from both
     * stages reach the same handler.
     */
    override fun invoke(): Single<List<RouteQuery>> =
        recentSuggestions()
            .flatMap { geoSuggests.getLocationsByCodes(it) }
            .doOnError { error -> logger.logError(Throwable(ERROR_MESSAGE, error)) }
            .onErrorReturnItem(emptyList())

    private companion object {
        const val ERROR_MESSAGE = "Ошибка при получении недавних саджестов"
    }

}
