/*
 * Pairs one SearchHistoryEntity with a list of TripSearchHistoryEntity trips so that a search and
 * its trips can be passed as one value.
 */
package ru.zenvinex.mainflow.search.history.data_impl.entity.query

import ru.zenvinex.mainflow.search.history.data_impl.entity.SearchHistoryEntity
import ru.zenvinex.mainflow.search.history.data_impl.entity.TripSearchHistoryEntity

class SearchHistoryWithTrips(
    val searchHistoryEntity: SearchHistoryEntity,
    val trips: List<TripSearchHistoryEntity>,
)
