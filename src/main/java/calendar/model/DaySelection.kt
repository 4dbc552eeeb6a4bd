package calendar.model

/**
 * A calendar day's place in the selected dates: not selected, the only selected day, the start or
 * end of the selected range, or a day inside it.
 */
enum class DaySelection {
    UNSELECTED,
    SELECTED_SINGLE,
    SELECTED_START,
    SELECTED_END,
    SELECTED_RANGE,
}
