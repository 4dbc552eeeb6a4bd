/*
 * Maps each sort variant to the name sent to analytics. The when has no else branch, so every
 * variant needs its own entry here.
 */
package analytics2

import app.search.filter.Sorting

val Sorting.analyticsName: String
  get() = when (variant) {
    Sorting.SortVariant.PRICE -> "price"
    Sorting.SortVariant.DEPARTURE_TIME -> "departure_time"
    Sorting.SortVariant.ARRIVAL_TIME -> "arrival_time"
    Sorting.SortVariant.TRAVEL_TIME -> "travel_time"
    Sorting.SortVariant.TRANSFERS_COUNT -> "transfers_amount"
    Sorting.SortVariant.CARRIER_NAME -> "airlines"
  }
