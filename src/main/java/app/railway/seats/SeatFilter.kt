/*
 * Lists a carriage's seat numbers that belong to one storey. Place numbers are parsed to integers
 * and de-duplicated. A single-storey carriage returns all of them. A multi-storey luxury,
 * compartment or sedentary carriage keeps only fixed number ranges per storey, and sedentary ones
 * pick the ranges by service class. Other carriage types and service classes keep every seat.
 */
package app.railway.seats

import app.carriage.Carriage
import app.carriage.StoreyLevel
import app.carriage.CarriageType

object SeatFilter : (Carriage, StoreyLevel) -> List<Int> {

    override operator fun invoke(carriage: Carriage, storey: StoreyLevel): List<Int> {
        // The set removes duplicate numbers while keeping first-appearance order, and the later
        // filters keep that order in the returned list.
        val allSeats = carriage.allPlaceNumbers
            .map { it.parseDigits() }
            .toSet()

        if (!carriage.isMultiStorey) return allSeats.toList()

        val filteredSeats = when (carriage.type) {
            CarriageType.LUXURY ->
                filterLuxurySeats(allSeats, storey)
            CarriageType.COMPARTMENT ->
                filterCompartmentSeats(allSeats, storey)
            CarriageType.SEDENTARY ->
                filterByServiceClass(allSeats, carriage.serviceClass.value, storey)
            else -> allSeats
        }

        return filteredSeats.toList()
    }

    private fun filterLuxurySeats(seats: Set<Int>, storey: StoreyLevel): Set<Int> {
        val range = when (storey) {
            StoreyLevel.FIRST -> 1..16
            StoreyLevel.SECOND -> 81..96
        }
        return seats.filter { it in range }.toSet()
    }

    private fun filterCompartmentSeats(seats: Set<Int>, storey: StoreyLevel): Set<Int> {
        val range = when (storey) {
            StoreyLevel.FIRST -> 1..32
            StoreyLevel.SECOND -> 81..112
        }
        return seats.filter { it in range }.toSet()
    }

    private fun filterByServiceClass(
        seats: Set<Int>,
        serviceClass: String,
        storey: StoreyLevel
    ): Set<Int> {
        // Only the listed service-class codes narrow the seats; any other code returns the full
        // set.
        return when (serviceClass) {
            "1\u0412", "1\u0420" -> filterFirstClassSeats(seats, storey)
            "2\u0412", "2\u0420", "2\u0421" -> filterSedentarySeats(seats, storey)
            else -> seats
        }
    }

    private fun filterSedentarySeats(seats: Set<Int>, storey: StoreyLevel): Set<Int> {
        val range = when (storey) {
            StoreyLevel.FIRST -> 1..50
            StoreyLevel.SECOND -> 81..132
        }
        return seats.filter { it in range }.toSet()
    }

    private fun filterFirstClassSeats(seats: Set<Int>, storey: StoreyLevel): Set<Int> {
        val required = when (storey) {
            // FIRST keeps 1 to 43 plus 133 and 134, so seat 134 is kept and seat 44 is dropped;
            // SECOND keeps 81 to 132.
            StoreyLevel.FIRST -> (1..43).toMutableSet().apply { addAll(listOf(133, 134)) }
            StoreyLevel.SECOND -> (81..132).toSet()
        }
        return seats.filter { it in required }.toSet()
    }
}
