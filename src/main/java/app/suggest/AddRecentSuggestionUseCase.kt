/*
 * Saves the departure city of a selected route query as a recent suggestion. Any failure is logged
 * and swallowed.
 */
package app.suggest

import app.logging.ErrorLogger
import app.route.model.RouteQuery
import app.suggestion.SuggestionSelector
import io.reactivex.Completable

/** Компонент с функцией сохранения недавно выбранного направления */
class AddRecentSuggestionUseCase(
    private val logger: ErrorLogger,
    private val addRecentSuggestion: SuggestionSelector
) : (RouteQuery) -> Completable {

    /**
     * Only departureCity goes to the selector. onErrorComplete turns any error into completion
     * after it is logged with the whole query.
     */
    override fun invoke(selectedSuggestion: RouteQuery): Completable =
        addRecentSuggestion.select(selectedSuggestion.departureCity)
            .doOnError { error -> logger.logError(Throwable("Ошибка при добавлении выбранного саджеста в недавние: $selectedSuggestion", error)) }
            .onErrorComplete()

}
