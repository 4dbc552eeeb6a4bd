package flight.change

/**
 * A new aircraft on a segment (template new_equipment): the cities, date, time and the new plane
 * type. The analytics events read it as PlaneTypeChange; PassengerChangeItem reads the same five
 * values, in this order, under its own names.
 */
class PassengerChange(
    val departureCity: String,
    val arrivalCity: String,
    val date: String,
    val time: String,
    val newPlaneType: String,
) : CancelSeatsState {
    val passengerName get() = departureCity
    val oldValue get() = arrivalCity
    val newValue get() = date
    val oldDocument get() = time
    val newDocument get() = newPlaneType
}
