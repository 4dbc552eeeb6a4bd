/*
 * Accepts a token string through a single saveToken call that returns nothing.
 */
package order.results

interface TokenSink {
    fun saveToken(token: String)
}
