/*
 * Pairs an airline code with whether it is shown.
 */
package app.travel.state

class AirlineState(val isVisible: Boolean,
                   val airlineCode: String) {
}
