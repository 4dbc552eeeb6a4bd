package app.calendar.event

import ru.zenvinex.R

/** The price calendar's strings, under the names its views read them by. */
object Result {
    val singleDate = R.string.price_calendar_single_date
    val dateRange = R.string.price_calendar_date_range
    val selectDaysCountTitle = R.string.select_days_count_title
    val selectDaysCountAction = R.string.select_days_count_action
    val priceFormat = R.string.price_calendar_price_format
}
