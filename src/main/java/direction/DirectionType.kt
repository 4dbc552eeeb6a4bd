package direction

/** Where a flight segment stands in the trip: the way there, the way back, or a connection. */
enum class DirectionType { THERE, BACK, CHANGE }
