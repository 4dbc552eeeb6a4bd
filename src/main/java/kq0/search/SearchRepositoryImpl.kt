/*
 * Turns a search query and options into a stream of Result states: invoke creates an Observable,
 * and on each subscription a request is built, sent, converted into a summary and reported to
 * analytics. The subscriber gets Loading first, then exactly one Success or Failure. Errors,
 * including a summary without variants, arrive as Failure values instead of error signals. The
 * inner Single's disposable is attached to the emitter, so disposing the Observable also disposes
 * the request.
 */
package kq0.search

import app.interval.SearchOptions2
import app.interval.SearchQuery
import app.search.filters.SearchMapper
import app.search.mapper.SearchResponseConverter
import app.search.mapper.TripRequestBuilder
import booking.search.ResultSummary
import booster.callbacks.SearchResultsListener
import datetime.Result
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.search.internal.data.network.model.SearchResponse
import search.api.SearchApi2

/**
 * Репозиторий уровня сети поиска
 */
class SearchRepositoryImpl(
    private val networkService: SearchApi2,
    private val createSearchRequest: TripRequestBuilder,
    private val searchRequestAnalytics: SearchResultsListener,
    private val searchResponseMapperFactory: SearchResponseConverter.SearchResponseMapperFactory
) : SearchMapper {

    /**
     * The request is built when this runs, which happens inside Single.defer, so at subscription
     * time. onError here sees only errors from the request chain, not failures thrown later by the
     * converter.
     */
    private fun fetchSearchResponse(
        query: SearchQuery,
        searchOptions: SearchOptions2
    ): Single<SearchResponse> {
        return networkService.search(createSearchRequest(query, searchOptions))
            .doOnSubscribe { searchRequestAnalytics.onStart(query) }
            .doOnError { searchRequestAnalytics.onError(query, it) }
    }

    private fun ObservableEmitter<Result<out ResultSummary>>.emitSearchStates(
        query: SearchQuery,
        searchOptions: SearchOptions2
    ) {
        // A converter is created per subscription, bound to this query.
        val converter = searchResponseMapperFactory.create(query)
        // Without setDisposable, disposing the downstream subscriber would leave the request
        // running.
        setDisposable(
            Single.defer { fetchSearchResponse(query, searchOptions) }
                .map {
                    val summary =  converter(it)
                    searchRequestAnalytics.onLoaded(query, summary.getVariants())
                    // onLoaded is already called above, even with an empty list. The exception
                    // thrown here is caught by onErrorReturn and emitted as
                    // Failure(EmptyResultException).
                    if (summary.getVariants().isEmpty()) {
                        throw ApiException.EmptyResultException()
                    } else {
                        return@map summary
                    }
                }
            // Обертываем в модель Result<T>
            .map<Result<ResultSummary>> { Result.Success(it) }
            .onErrorReturn { Result.Failure(it) }
            .doOnSuccess(this::onNext)
            .doOnSubscribe { onNext(Result.Loading) }
            .subscribe()
        )
    }

    override fun invoke(
        query: SearchQuery,
        searchOptions: SearchOptions2
    ): Observable<Result<out ResultSummary>> {
        // Each subscriber gets its own emitter and its own network call.
        return Observable.create {
            it.emitSearchStates(query, searchOptions)
        }
    }
}
