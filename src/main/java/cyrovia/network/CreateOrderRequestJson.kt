/*
 * Request body to create an order from a booking token.
 */
package cyrovia.network

internal class CreateOrderRequestJson(val bookingToken: String)
