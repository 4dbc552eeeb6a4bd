/*
 * Accepts only FlightTypeBlockItem, ignoring list and position.
 */
package itinerary.delegate

import itinerary2.ResultItem

val FlightTypeMatcher: (ResultItem, List<ResultItem>, Int) -> Boolean =
  { element, _, _ -> element is ResultItem.FlightTypeBlockItem }
