/*
 * Reduces a set of seat numbers to a two-item list holding the smallest and largest value from
 * parseDigits, each turned into a string.
 */
package app.railway.mapper

internal class SeatRangeMapper : Function1<Set<app.booking.model.SeatNumber>, List<String>> {

    override operator fun invoke(seatNumbers: Set<app.booking.model.SeatNumber>): List<String> {
        val seatsList =
            seatNumbers.map {
                it.parseDigits()
            }

        val min = seatsList.min().toString()
        val max = seatsList.max().toString()

        return listOf(min, max)
    }
}
