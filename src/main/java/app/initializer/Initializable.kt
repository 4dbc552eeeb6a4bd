/*
 * Contract for components that run a startup routine through initialize.
 */
package app.initializer

interface Initializable {
    fun initialize()
}
