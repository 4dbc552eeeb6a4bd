package app.searchbar.mapper

import app.core.text.Content
import app.core.text.Text
import app.interval.SearchQuery
import app.search.filters.DateFormatter
import app.search.ui.SearchBarComposite

/** The search bar line of the results screen: the route of the first trip, the trip count and its dates. */
class SearchBarMapper {

    fun map(query: SearchQuery, dateFormatter: DateFormatter): SearchBarComposite {
        val first = query.trips.first()
        return SearchBarComposite(
            startPart = Text.ofFormat("%s – %s", Content.ofString(first.departure.code), Content.ofString(first.arrival.code)),
            acrossTripCount = query.trips.size,
            endPart = dateFormatter.formatTripDate(first.date, shortMonths = true),
        )
    }

    fun destination(query: SearchQuery): Text = Text.ofString(query.trips.first().arrival.code)
}
