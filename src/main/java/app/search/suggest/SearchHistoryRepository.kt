/*
 * Stores chosen location suggestions in a local history database and reads them back as a list.
 * select wraps the DAO insert in a Completable, and invoke loads the stored entities and maps each
 * one to its LocationCode. Both run the database work on the io scheduler and deliver results on
 * the computation scheduler.
 */
package app.search.suggest

import app.suggestion.SuggestionSelector
import app.suggestion.SuggestionSource
import app.transport.codes.LocationCode
import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase
import ru.zenvinex.mainflow.search.history.data_impl.entity.SuggestionEntity
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Single

/**
 * История выбранных поисковых подсказок.
 */
class SearchHistoryRepository(private val searchHistoryDatabase: SearchHistoryDatabase) : SuggestionSource, SuggestionSelector {

    /**
     * Сохранение подсказки в базу истории поиска.
     */
    override fun select(suggestion: LocationCode) : Completable {
        // The entity stores suggestion.code as code and suggestion.encoding as encoding.
        return Completable
            .fromAction {
                // The insert runs only when the Completable is subscribed to, so nothing is saved
                // if the caller ignores the result.
                searchHistoryDatabase.searchHistoryDao().saveSuggestion(
                    SuggestionEntity(
                        code = suggestion.code,
                        encoding = suggestion.encoding
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    /**
     * getSuggestions may complete without a value. toSingle turns that case into an empty list,
     * and onErrorReturn turns a database failure into an empty list as well, so subscribers never
     * receive an error.
     */
    override operator fun invoke(): Single<List<LocationCode>> =
        searchHistoryDatabase
            .searchHistoryDao()
            .getSuggestions()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { it.map { entity -> entity.locationCode } }
            .onErrorReturn { emptyList() }
            .toSingle(emptyList())
}
