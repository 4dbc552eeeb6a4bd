/*
 * Wraps a single flight number string in its own type.
 */
package flight.change

class FlightNumber(val flightNumber: String)
