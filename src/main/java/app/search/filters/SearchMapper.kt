/*
 * Function type mapping a SearchQuery and SearchOptions2 to an Observable of Result-wrapped
 * ResultSummary.
 */
package app.search.filters

import app.interval.SearchOptions2
import app.interval.SearchQuery
import booking.search.ResultSummary
import datetime.Result
import io.reactivex.Observable

public interface SearchMapper : Function2<SearchQuery, SearchOptions2, Observable<Result<out ResultSummary>>>
