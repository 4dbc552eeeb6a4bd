/*
 * Describes one flight leg by flight number and, for departure and arrival, date, time, city and
 * an optional Airport.
 */
package flight.change

class FlightSegment(
        val flightNumber: String,
        val departureDate: String,
        val departureTime: String,
        val departureCity: String,
        val departureAirport: Airport?,
        val arrivalDate: String,
        val arrivalTime: String,
        val arrivalCity: String,
        val arrivalAirport: Airport?
)
