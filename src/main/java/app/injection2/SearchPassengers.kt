/*
 * Holds a passenger count and cabin class as read-only values.
 */
package app.injection2

class SearchPassengers(
    passengersCount: Int,
    cabinClass: String,
) {
    val passengersCount: Int

    val cabinClass: String

    init {
        this.passengersCount = passengersCount
        this.cabinClass = cabinClass
    }
}
