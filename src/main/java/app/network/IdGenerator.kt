/*
 * Contract for handing out a fresh string identifier on each nextId call.
 */
package app.network

internal interface IdGenerator {
    fun nextId(): String
}
