/*
 * Request body to fetch one order by its token.
 */
package cyrovia.network

internal class GetOrderRequestJson(val orderToken: String)
