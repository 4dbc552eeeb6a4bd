/*
 * Streams search responses wrapped in Result; dispatch returns a Completable for each
 * ScreenAction.
 */
package app.search.filters

import booking.search.SearchResponse2
import datetime.Result
import io.reactivex.Completable
import io.reactivex.Observable

public interface FiltersStore {
    public val stateStream: Observable<out Result<SearchResponse2>>

    public fun dispatch(action: ScreenAction): Completable
}
