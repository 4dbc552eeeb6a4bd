/*
 * A month of day cells; findFirstDayPrice throws when the month has no priced day.
 */
package calendar.model

data class MonthLegacy(
    val index: Int,
    val days: List<LegacyDayItem>,
) {
    fun findFirstDayPrice(): DayPriceLegacyItem {
        return days.first { it is DayPriceLegacyItem } as DayPriceLegacyItem
    }
}
