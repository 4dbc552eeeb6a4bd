package app.suggest

import app.logging.ErrorLogger
import app.route.model.RouteQuery
import app.suggestion.SuggestionSelector
import we.b_2

/** Компонент с функцией сохранения недавно выбранного направления */
class AddRecentSuggestionUseCase(
    private val logger: ErrorLogger,
    private val addRecentSuggestion: SuggestionSelector
) : (RouteQuery) -> b_2 {

    /**
     * Only departureCity of the selected route is stored; the logged message embeds the whole
     * selectedSuggestion through its string form.
     */
    override fun invoke(selectedSuggestion: RouteQuery): b_2 =
        addRecentSuggestion.select(selectedSuggestion.departureCity)
            .doOnError { error -> logger.logError(Throwable("Ошибка при добавлении выбранного саджеста в недавние: $selectedSuggestion", error)) }
            .onErrorComplete()

}
