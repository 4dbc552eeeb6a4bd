/*
 * Empty text yields an empty list without searching; other text queries the repository for
 * RouteLeg results, and any failure is logged and then turned into an empty list.
 */
package app.suggest

import app.route.model.RouteQuery
import app.search.suggest.SuggestRepository
import logging.ErrorLogger
import ru.zenvinex.core.main.utils.cast
import io.reactivex.Single

class CitySuggestInteractor(
        private val logger: ErrorLogger,
        private val geoSuggests: SuggestRepository
) {
    fun suggest(suggestText: String): Single<List<RouteQuery.RouteLeg>> {
        return if (!suggestText.isNotEmpty()) {
            Single.just(emptyList())
        } else {
            val geoSdkSuggests = geoSuggests.searchByText(
                    suggestText,
                    listOf(RouteQuery.RouteLeg::class.java)
            ).doOnError {
                Throwable("Ошибка при поиске городов для текста " + suggestText, it).also(logger::log)
            }
            geoSdkSuggests.onErrorReturnItem(emptyList()).cast()
        }
    }
}
