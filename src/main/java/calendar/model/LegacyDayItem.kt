package calendar.model

sealed interface LegacyDayItem {
    /**
     * Must stay below 100 or keys of adjacent months collide; month 2, day 15 gives 215.
     */
    val index: Int
    val monthIndex: Int

    // Month index in the hundreds, day index below it
    val sortKey: Int
        get() = monthIndex * 100 + index
}
