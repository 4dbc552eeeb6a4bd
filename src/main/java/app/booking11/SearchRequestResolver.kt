package app.booking11

import android.net.Uri
import api.contract.AppConfiguration
import app.analytics8.AnalyticsService
import app.interval.SearchQuery
import app.search.filters.SearchRepository
import search3.SearchQueryUseCase
import io.reactivex.Completable

class SearchRequestResolver(
        private val fillSearchForm: SearchQueryUseCase,
        private val analytics: AnalyticsService,
        appConfigurationRepo: AppConfiguration
) : SearchRepository {

    // isVersionAllowed reads the IS_FLEXIBLE_DATES_ENABLED toggle.
    private val useNewParser = appConfigurationRepo.appConfig.isVersionAllowed
    private val queryBuilder = AirPassengerUiMapper()
    private val parsers: Map<Int, SearchParser> = mapOf(
            2 to FlexibleSearchParamsParser(analytics, useNewParser),
            1 to SearchParamsParser(analytics),
            0 to SearchLinkParser(analytics)
    )

    private fun parseSearchId(searchId: String): Map<String, String> {
        val searchIdDecoded = Uri.decode(searchId)
        return if (searchIdDecoded.contains('=')) {
            searchIdDecoded.split('&').filter { it.contains('=') }.map {
                val (key, value) = it.split('=')
                key to value
            }.toMap()
        } else {
            emptyMap()
        }
    }

    override fun createSearchId(searchQuery: SearchQuery): String {
        return queryBuilder.buildQuery(searchQuery)
    }

    override fun startSearch(searchRequest: SearchQuery): Completable {
        return fillSearchForm.setSearchQuery(searchRequest)
                .doOnError(analytics::logError)
    }

    private fun buildRequest(parser: SearchParser?, searchId: String, searchIdParamsMap: Map<String, String>): SearchQuery? {
        return when (parser) {
            is SearchParamsParser -> parser.parseSearchParams(searchIdParamsMap)
            is SearchLinkParser -> parser.parseSearchId(searchId)
            is FlexibleSearchParamsParser -> parser.parseSearchParams(searchIdParamsMap)
            null -> null
        }
    }

    override fun findSearchRequest(searchId: String): SearchQuery? {
        val searchIdParamsMap = parseSearchId(searchId)
        val requestParserType = searchIdParamsMap[""]?.toInt() ?: 0

        return buildRequest(parsers[requestParserType], searchId, searchIdParamsMap)
                ?: findRequestAcrossParsers(searchId, searchIdParamsMap)
    }

    private fun findRequestAcrossParsers(searchId: String, searchIdParamsMap: Map<String, String>): SearchQuery? {
        parsers.values.forEach {
            val result = buildRequest(it, searchId, searchIdParamsMap)
            if (result != null)
                return result
        }
        return null
    }
}
