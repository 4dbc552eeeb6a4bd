package app.calendar.view

/**
 * Selection states returned by [getDayState]:
 * 0 none, 1 single day (or a range that starts and ends on it), 2 range start,
 * 3 focused range start, 4 inside the range, 5 range end, 6 focused range end.
 */
class DaySelectionState {
    var mode: Int = 0

    private var rangeStart: Int? = null

    private var rangeEnd: Int? = null

    private var listener: ((Int) -> Unit)? = null

    private fun Int.isInRange(start: Int?, end: Int?): Boolean {
        // Both bounds are exclusive, because the end days get their states from earlier branches.
        // A null end means no day is inside.
        return start != null && end != null && (this > start) && (this < end)
    }

    /**
     * Returns 0 for every day until a range start is set. selectionMode 1 marks the start as
     * focused (3) and 2 marks the end (6). Any other value gives plain 2 and 5.
     */
    fun getDayState(index: Int, selectionMode: Int): Int {
        if (rangeStart == null) return 0

        return when {
            // mode 0 selects a single day
            mode == 0 -> {
                if (rangeStart == index) 1 else 0
            }

            // Checked before the start cases, so a range that starts and ends on the same day is
            // drawn as 1, not 2 or 3.
            rangeStart == rangeEnd && rangeEnd == index -> {
                1
            }

            rangeStart == index &&
                selectionMode == 1 -> {
                3
            }

            rangeStart == index -> {
                2
            }

            rangeEnd == index &&
                selectionMode == 2 -> {
                6
            }

            rangeEnd == index -> {
                5
            }

            index.isInRange(rangeStart, rangeEnd) -> {
                4
            }

            else -> {
                0
            }
        }
    }

    fun notifyDaySelected(index: Int) {
        listener?.invoke(index)
    }

    fun setListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    fun setRange(indexStart: Int?, indexEnd: Int?) {
        rangeStart = indexStart
        rangeEnd = indexEnd
    }
}
