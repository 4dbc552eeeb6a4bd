/*
 * Holds an airport's name and code; toString prints them as "name, code".
 */
package flight.change

class Airport(private val name: String?, val code: String?) {

    override fun toString() = "$name, $code"
}
