/*
 * Records a route change as a departure and arrival city pair.
 */
package flight.change

class RouteChange(val departureCity: String, val arrivalCity: String) : CancelSeatsState
