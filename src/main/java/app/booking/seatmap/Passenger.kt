package app.booking.seatmap

/** The seat map code names its passenger interface by this name too. */
typealias Passenger = Passenger2
