package kq.internal.model

import seatmap.SeatNumber

/**
 * Результат поиска запросу
 *
 */
internal class NumberResult(
    val number: SeatNumber
) : SearchResult()
