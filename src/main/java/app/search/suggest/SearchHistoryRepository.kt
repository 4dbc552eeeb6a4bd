package app.search.suggest

import app.suggestion.SuggestionSelector
import app.suggestion.SuggestionSource
import app.transport.codes.LocationCode
import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase
import ru.zenvinex.mainflow.search.history.data_impl.entity.SuggestionEntity
import uf.a_2
import we.b_2
import we.v_2

/**
 * История выбранных поисковых подсказок.
 */
class SearchHistoryRepository(private val searchHistoryDatabase: SearchHistoryDatabase) : SuggestionSource, SuggestionSelector {

    /**
     * Сохранение подсказки в базу истории поиска.
     */
    override fun select(suggestion: LocationCode) : b_2 {
        // The entity stores suggestion.code as code and suggestion.encoding as encoding.
        return b_2
            .fromAction {
                searchHistoryDatabase.searchHistoryDao().saveSuggestion(
                    SuggestionEntity(
                        code = suggestion.code,
                        encoding = suggestion.encoding
                    )
                )
            }
            .subscribeOn(a_2.c())
            .observeOn(a_2.a())
    }

    /**
     * Only each entry's locationCode is returned; the stored name is never read here.
     */
    override operator fun invoke(): v_2<List<LocationCode>> =
        searchHistoryDatabase
            .searchHistoryDao()
            .getSuggestions()
            .subscribeOn(a_2.c())
            .observeOn(a_2.a())
            .map { it.map { entity -> entity.locationCode } }
            .onErrorReturn { emptyList() }
            .toSingle(emptyList())
}
