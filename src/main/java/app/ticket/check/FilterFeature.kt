package app.ticket.check

import io.reactivex.Observable

/** Whether the search results show their filters. */
interface FilterFeature {
    fun observeFilterVisibility(isZenvinex: Boolean): Observable<Boolean>
}
