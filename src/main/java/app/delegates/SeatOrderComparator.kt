package app.delegates

import app.booking.model.SeatNumber

// Orders seat entries by their seat number.
class SeatOrderComparator : Comparator<Map.Entry<SeatNumber, Int?>> {
    override fun compare(o1: Map.Entry<SeatNumber, Int?>, o2: Map.Entry<SeatNumber, Int?>): Int {
        // sortedWith is stable, so entries with equal parsed digits keep their map order.
        return compareValues(
            o1.key.parseDigits(),
            o2.key.parseDigits()
        )
    }
}
