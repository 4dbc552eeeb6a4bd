/*
 * Immutable calendar snapshot: trip type, nullable date pair, mode integer, keyed prices.
 */
package calendar.model

import java.util.Date

data class CalendarLegacyState(
    val isRoundtrip: Boolean = false,
    val selection: Pair<Date?, Date?> = Pair(null, null),
    val fixedMode: Int = 0,
    val prices: Map<String, Int> = emptyMap(),
)
