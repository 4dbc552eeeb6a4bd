package flight.change

/** A change to a passenger's data: the name, the old and new value, and the old and new document. */
class PassengerChange(
    val passengerName: String,
    val oldValue: String,
    val newValue: String,
    val oldDocument: String,
    val newDocument: String,
) : CancelSeatsState
