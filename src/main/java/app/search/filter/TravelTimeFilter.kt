package app.search.filter

/**
 * Фильтр по времени в пути.
 */
data class TravelTimeFilter(
    override val minuteInterval: IntRange
) : FilterItem, MinuteIntervalSource
