package yi0

import app.interval.DateInterval
import app.interval.SearchQuery

/** Told when the dates of a search are chosen, and on which tab of the dates picker. */
interface DatesSelectionListener {
    fun onDatesSelected(dateThere: DateInterval, dateBack: DateInterval?, searchQuery: SearchQuery?, tab: Tab)

    /** The tab of the dates picker the dates were chosen on. */
    enum class Tab
}
