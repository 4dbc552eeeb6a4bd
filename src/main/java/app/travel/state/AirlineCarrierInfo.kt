/*
 * Holds colors and optional codes for an airline and its carrier.
 */
package app.travel.state

class AirlineCarrierInfo(val airlineColor: Int,
                         val carrierColor: Int,
                         val airlineCode: String?,
                         val carrierCode: String?) {
}
