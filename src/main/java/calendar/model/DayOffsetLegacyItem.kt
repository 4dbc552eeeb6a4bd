/*
 * A day cell that carries a position and an integer offset, with no date.
 */
package calendar.model

internal data class DayOffsetLegacyItem(
    override val index: Int,
    override val monthIndex: Int,
    val offset: Int,
) : LegacyDayItem
