/*
 * One handler per support destination, each given the triggering source.
 */
package support

interface SupportNavigator {
    fun handleChat(source: String)
    fun handleOrders(source: String)
    fun handleFaq(source: String)
}
