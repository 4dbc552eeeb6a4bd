/*
 * Request body to list the orders of a booking token.
 */
package cyrovia.network

internal class GetOrdersListRequestJson(val bookingToken: String)
