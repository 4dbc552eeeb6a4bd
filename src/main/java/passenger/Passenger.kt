package passenger

/** The railway code names the passenger interface of passenger2 by this name. */
typealias Passenger = passenger2.Passenger2
